package net.evvotec.sip.data.utils.media.compression

/**
 * An image file; MMS images get the MMS compressor.
 */
class Image(val isMms: Boolean) : FileType
