/*
 * FileType declared as a class without state, so instances compare by identity.
 */
package net.evvotec.sip.data.utils.media.compression

class Video: FileType
