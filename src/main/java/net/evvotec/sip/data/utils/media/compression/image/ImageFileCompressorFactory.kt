/*
 * Factory type for image file compressors, implementing IFileCompressorFactory with no members of
 * its own.
 */
package net.evvotec.sip.data.utils.media.compression.image

import net.evvotec.sip.data.utils.media.compression.IFileCompressorFactory

class ImageFileCompressorFactory : IFileCompressorFactory
