/*
 * Empty interface whose companion object gives companion extension functions a target.
 */
package net.evvotec.sip.data.utils.media.compression

interface IFileCompressorFactory {
    companion object
}
