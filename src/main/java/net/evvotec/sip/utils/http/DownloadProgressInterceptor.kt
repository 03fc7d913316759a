package net.evvotec.sip.utils.http

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Wraps the body of each response whose request carries a "download-identifier" header (CasApi.download),
 * so that reading it reports progress to [listener]. Other responses pass unchanged.
 */
class DownloadProgressInterceptor(
    private val listener: DownloadProgressResponseBody.DownloadProgressListener
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val downloadIdentifier = request.header(DOWNLOAD_IDENTIFIER_HEADER) ?: return response
        val body = response.body ?: return response
        return response.newBuilder()
            .body(DownloadProgressResponseBody(downloadIdentifier, body, listener))
            .build()
    }

    companion object {
        const val DOWNLOAD_IDENTIFIER_HEADER = "download-identifier"
    }
}
