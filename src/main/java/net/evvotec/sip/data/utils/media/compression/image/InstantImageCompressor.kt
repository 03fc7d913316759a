/*
 * Image compressor conforming to IFileCompressor, mapping a file path to a Flowable of result
 * paths.
 */
package net.evvotec.sip.data.utils.media.compression.image

import io.reactivex.rxjava3.core.Flowable
import net.evvotec.sip.data.utils.media.compression.IFileCompressor

//TODO Add instant compressing
class InstantImageCompressor : IFileCompressor {
    override fun compress(filePath: String): Flowable<String> {
        TODO()
    }
}
