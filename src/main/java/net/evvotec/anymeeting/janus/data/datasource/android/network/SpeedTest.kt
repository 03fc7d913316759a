/*
 * Measures network throughput in kilobits per second by timing a small and a large transfer to the
 * same server and dividing the extra bits by the extra time. Downloads fetch two files with GET,
 * and uploads POST bodies of 100 and 100,000 bytes. Each transfer runs on the IO dispatcher and
 * returns its elapsed milliseconds and byte count. A null URL or any failure gives -1, but
 * cancellation of the caller is rethrown.
 */
package net.evvotec.anymeeting.janus.data.datasource.android.network

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.IOException
import java.io.InputStream
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.coroutineContext
import net.evvotec.anymeeting.janus.data.datasource.network.ISpeedTest
import net.evvotec.anymeeting.janus.util.randomString
import net.evvotec.logger.LoggerFactory

class SpeedTest : ISpeedTest {

    private val logger = LoggerFactory.createLogger(
        "SpeedTest",
        "Meeting connection"
    )

    override suspend fun runDownloadTest(downloadUrl: String?): Int = doTest(downloadUrl, true)

    override suspend fun runUploadTest(uploadUrl: String?): Int = doTest(uploadUrl, false)

    private suspend fun doTest(url: String?, download: Boolean): Int {
        val speedType = if (download) "download" else "upload"
        return try {
            logger.d("Starting $speedType speed test")
            if (url == null) return -1
            val baseUrl = if (url.contains("://")) url else "https://$url"
            // Speed is computed from the difference between a small and a large transfer
            val result = if (download) {
                // Each request gets its own random query parameter, so no two requests share a
                // URL.
                val first = downloadUrl("$baseUrl/speedtest0.png?n=${randomString(20)}")
                val temp = downloadUrl("$baseUrl/speedtest.jpg?n=${randomString(20)}")
                Result(
                    temp.time - first.time,
                    temp.bytes - first.bytes
                )
            } else {
                val first = uploadToUrl("$baseUrl/speedtest.bin?n=${randomString(20)}", 100)
                val temp = uploadToUrl("$baseUrl/speedtest.bin?n=${randomString(20)}", 100_000)
                Result(
                    temp.time - first.time,
                    temp.bytes - first.bytes
                )
            }
            // Example: 100,000 extra bytes over 400 extra ms gives 100000*8/1024 = 781.25 kilobits
            // / 0.4 s = 1953. A negative result, when the larger transfer was faster, is clamped
            // to 0.
            val speed = max(0, (result.bytes * 8 / 1024.0 / (result.time / 1000.0)).toInt())
            logger.d("$speedType speed test result = $speed")
            speed
        } catch (e: Throwable) {
            // If the calling coroutine was cancelled, this rethrows instead of logging and
            // returning -1. A countBytes timeout does not cancel the caller, so it still yields
            // -1.
            coroutineContext.ensureActive()
            logger.w("Error during $speedType speed test", e)
            -1
        }
    }

    /**
     * The result reports the number of bytes sent, not the number received.
     */
    private suspend fun uploadToUrl(urlString: String, length: Int): Result = withContext(Dispatchers.IO) {
        val conn = FirebasePerfUrlConnection.instrument(URL(urlString).openConnection()) as HttpsURLConnection?
            ?: throw NullPointerException("Empty url")
        var result = Result(0, 0)
        try {
            conn.apply {
                readTimeout = 20_000
                connectTimeout = 10_000
                requestMethod = "POST"
                doOutput = true
            }
            val data = ByteArray(length) { Math.random().toInt().toByte() }
            // The timer covers writing the body, the server's reply and draining the response.
            val temp = System.currentTimeMillis()
            conn.outputStream?.write(data)
            conn.outputStream?.flush()
            // Reading the response makes the request complete, and the count it returns is
            // discarded.
            conn.inputStream?.countBytes()
            result = Result(System.currentTimeMillis() - temp, length)
        } finally {
            // Getting the stream can itself throw, for example after an error status, so it is
            // wrapped in runCatching to keep the original exception.
            runCatching { conn.inputStream?.close() }
            conn.disconnect()
        }
        return@withContext result
    }

    private suspend fun downloadUrl(urlString: String): Result = withContext(Dispatchers.IO) {
        val conn = FirebasePerfUrlConnection.instrument(URL(urlString).openConnection()) as HttpsURLConnection?
            ?: throw NullPointerException("Empty url")
        var result = Result(0, 0)
        try {
            conn.run {
                readTimeout = 20_000
                connectTimeout = 10_000
                requestMethod = "GET"
                doInput = true
                connect()
            }
            // A non-200 status aborts before any timing.
            if (conn.responseCode != HttpsURLConnection.HTTP_OK) throw IOException("HTTP error code: ${conn.responseCode}")
            // The timer starts after connect and response headers, so it measures only the body
            // transfer.
            val temp = System.currentTimeMillis()
            val bytesRead = conn.inputStream?.countBytes()
                ?: throw IOException("Empty stream")
            result = Result(System.currentTimeMillis() - temp, bytesRead)
        } finally {
            runCatching { conn.inputStream?.close() }
            conn.disconnect()
        }
        return@withContext result
    }

    /**
     * Reads in 8 KB chunks until read returns a negative value, checking for cancellation on each
     * pass. The whole read is limited to 20 seconds, and the timeout throws.
     */
    private suspend fun InputStream.countBytes(): Int {
        return withTimeout(20_000) {
            withContext(Dispatchers.IO) {
                val buffer = ByteArray(1024 * 8)
                var bytesRead = 0
                var count = 0
                while (bytesRead >= 0) {
                    ensureActive()
                    bytesRead = read(buffer)
                    count += bytesRead
                }
                return@withContext count
            }
        }
    }

    /**
     * Holds elapsed milliseconds and a byte count. doTest also uses it for the difference between
     * two transfers.
     */
    private data class Result(
        val time: Long,
        val bytes: Int
    )
}
