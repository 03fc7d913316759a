package net.evvotec.sip.utils.http

import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the ETag last returned for a GET url as If-None-Match and stores each new ETag.
 */
class ETagCacheRequestInterceptor(private val storage: IGlobalStorage) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.method != "GET") return chain.proceed(request)
        val key = "etag_" + request.url
        val stored: String? = storage.getRequestEtag(key)
        val response = chain.proceed(
            if (stored.isNullOrEmpty()) request
            else request.newBuilder().header("If-None-Match", stored).build()
        )
        response.header("ETag")?.let { storage.setRequestEtag(key, it) }
        return response
    }
}
