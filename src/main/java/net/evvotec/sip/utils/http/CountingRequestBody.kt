/*
 * Wraps an OkHttp request body so its bytes pass through a forwarding sink that counts them on the
 * way to the real sink and reports percent progress after each write.
 */
package net.evvotec.sip.utils.http

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

/**
 * Sends [delegate] unchanged and reports to [listener] the percent of its bytes written so far.
 */
class CountingRequestBody(
    private val delegate: RequestBody,
    private val listener: UploadProgressListener
) : RequestBody() {

    interface UploadProgressListener {
        fun onProgressUpdate(progress: Double)
    }

    override fun contentType(): MediaType? = delegate.contentType()

    override fun contentLength(): Long = delegate.contentLength()

    override fun writeTo(sink: BufferedSink) {
        // With an unknown length (-1) the reported values are negative.
        val total = contentLength()
        val countingSink = object : ForwardingSink(sink) {
            var bytesWritten = 0L

            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                bytesWritten += byteCount
                // For example, 5,000 of 20,000 bytes written gives 25.0.
                listener.onProgressUpdate(bytesWritten * 100.0 / total)
            }
        }.buffer()
        delegate.writeTo(countingSink)
        // Flushing pushes the buffered tail through the counting sink, so the last bytes are
        // written and reported.
        countingSink.flush()
    }
}
