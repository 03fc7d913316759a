package net.evvotec.sip.utils.http

import io.reactivex.rxjava3.processors.PublishProcessor

/**
 * Hands every download's progress on to [processor], which the CAS gateway filters by identifier.
 */
class DownloadProgressProxy : DownloadProgressResponseBody.DownloadProgressListener {

    class ProgressUpdate(
        val downloadIdentifier: String,
        val bytesRead: Long,
        val contentLength: Long,
        val done: Boolean
    )

    val processor: PublishProcessor<ProgressUpdate> = PublishProcessor.create()

    override fun update(downloadIdentifier: String, bytesRead: Long, contentLength: Long, done: Boolean) {
        processor.onNext(ProgressUpdate(downloadIdentifier, bytesRead, contentLength, done))
    }
}
