package net.evvotec.sip.utils.http

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Drops request headers left empty by callers before the request is sent.
 */
class RequestHeadersManageInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        request.headers.names().filter { request.header(it).isNullOrEmpty() }.forEach { builder.removeHeader(it) }
        return chain.proceed(builder.build())
    }
}
