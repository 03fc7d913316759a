/*
 * Adds an Authorization header to outgoing OkHttp requests and retries a request once when the
 * server answers 401. Subclasses supply the header through two hooks, addAuthHeader for the first
 * attempt and addRefreshedAuthHeader for the retry, and the final intercept always calls them in
 * that order.
 */
package net.evvotec.sip.utils.http.auth

import java.net.HttpURLConnection
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

abstract class AbstractAuthenticationInterceptor : Interceptor {

    abstract fun addAuthHeader(builder: Request.Builder)

    /**
     * If the refresh of token is needed, then it is recommended to get new one in this method.
     */
    abstract fun addRefreshedAuthHeader(builder: Request.Builder)

    final override fun intercept(chain: Interceptor.Chain): Response {
        // The cast throws ClassCastException for any chain that is not a RealInterceptorChain.
        val realInterceptorChain = chain as RealInterceptorChain
        val request = realInterceptorChain.request()
        val builder = request.newBuilder()
        if (request.header("Authorization") == null) {
            addAuthHeader(builder)
        }
        var response = realInterceptorChain.proceed(builder.build())

        // There is only one retry, and a second 401 is returned to the caller unchanged.
        if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            // Builds from the request that was actually sent, so the first header stays unless the
            // hook replaces it.
            val newRequestBuilder = response.request.newBuilder()
            response.close()

            addRefreshedAuthHeader(newRequestBuilder)
            response = realInterceptorChain.proceed(newRequestBuilder.build())
        }

        return response
    }

    companion object
}
