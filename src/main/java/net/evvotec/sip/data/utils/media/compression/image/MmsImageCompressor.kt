/*
 * Image compressor for MMS attachments that leaves the file untouched: compress emits the given
 * path unchanged as its only item and then completes, so callers go on with the original file.
 */
package net.evvotec.sip.data.utils.media.compression.image

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import net.evvotec.sip.data.utils.media.compression.IFileCompressor
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

class MmsImageCompressor : IFileCompressor {

    private val logger by lazyLogger(AppSoftwareLevel.Utils, AppFeature.User.Messaging.Attachments)

    companion object {}

    /**
     * Built with LATEST backpressure; since only one item is emitted before completion, a slow
     * subscriber still receives the path.
     */
    override fun compress(filePath: String): Flowable<String> {
        return Flowable.create({ emitter ->
            emitter.onNext(filePath)
            emitter.onComplete()
        }, BackpressureStrategy.LATEST)
    }
}
