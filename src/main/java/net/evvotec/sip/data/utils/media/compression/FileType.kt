/*
 * Sealed marker type with no members, implemented by Binary and Video.
 */
package net.evvotec.sip.data.utils.media.compression

sealed interface FileType
