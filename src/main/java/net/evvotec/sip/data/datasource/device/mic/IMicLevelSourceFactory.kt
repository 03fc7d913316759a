/*
 * Contract for building a mic level source bound to one level callback.
 */
package net.evvotec.sip.data.datasource.device.mic


interface IMicLevelSourceFactory {
    fun create(levelCallback: (Int) -> Unit): MicLevelSource
}
