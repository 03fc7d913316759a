/*
 * Wraps a response body so every read of its source passes through a forwarding source that adds
 * up the bytes read and calls the listener with the running total, the body's length and whether
 * the end was reached.
 */
package net.evvotec.sip.utils.http

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

/**
 * Reads [responseBody] unchanged and tells [listener] the bytes read so far for [downloadIdentifier].
 */
class DownloadProgressResponseBody(
    private val downloadIdentifier: String,
    private val responseBody: ResponseBody,
    private val listener: DownloadProgressListener
) : ResponseBody() {

    interface DownloadProgressListener {
        fun update(downloadIdentifier: String, bytesRead: Long, contentLength: Long, done: Boolean)
    }

    /**
     * Lazy, so one counting source is made on the first source() call and every later caller
     * shares it and its total.
     */
    private val bufferedSource: BufferedSource by lazy {
        object : ForwardingSource(responseBody.source()) {
            var totalBytesRead = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                // A result of -1 marks the end of the stream and is not added; that read reports
                // done with the final total.
                if (bytesRead != -1L) totalBytesRead += bytesRead
                listener.update(downloadIdentifier, totalBytesRead, responseBody.contentLength(), bytesRead == -1L)
                return bytesRead
            }
        }.buffer()
    }

    override fun contentType(): MediaType? = responseBody.contentType()

    override fun contentLength(): Long = responseBody.contentLength()

    override fun source(): BufferedSource = bufferedSource
}
