/*
 * OkHttp interceptor that adds the log index and the Splunk authorization to every request passing
 * through it.
 */
package net.evvotec.sip.data.datasource.rest.apis.log

import okhttp3.Interceptor
import okhttp3.Response

class SplunkAuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // addQueryParameter appends, so a request already carrying an index parameter ends up with
        // two.
        val url = request.url.newBuilder().apply {
            addQueryParameter(
                name = "index",
                value = "unite_mobile"
            )
        }.build()
        val newRequest = request.newBuilder().apply {
            // header() replaces any Authorization header already on the request instead of adding
            // a second one.
            header(
                name = "Authorization",
                value = "Splunk SPLUNK_TOKEN_PLACEHOLDER"
            )
            url(url)
        }.build()
        return chain.proceed(newRequest)
    }

    companion object
}
