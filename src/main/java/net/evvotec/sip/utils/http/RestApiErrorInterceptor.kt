package net.evvotec.sip.utils.http

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Turns server errors (5xx) of REST API calls into an IOException for the caller.
 */
class RestApiErrorInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code >= 500) {
            response.close()
            throw IOException("REST API error " + response.code + " for " + chain.request().url)
        }
        return response
    }
}
