/*
 * Singleton FileType with no state, so a single shared instance exists.
 */
package net.evvotec.sip.data.utils.media.compression

object Binary : FileType
