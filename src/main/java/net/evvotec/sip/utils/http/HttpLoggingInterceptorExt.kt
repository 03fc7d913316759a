package net.evvotec.sip.utils.http

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logs each request and response body through the given logger.
 */
class HttpLoggingInterceptorExt(logger: HttpLoggingInterceptor.Logger) : Interceptor {

    private val delegate = HttpLoggingInterceptor(logger).apply { level = HttpLoggingInterceptor.Level.BODY }

    override fun intercept(chain: Interceptor.Chain): Response = delegate.intercept(chain)
}
