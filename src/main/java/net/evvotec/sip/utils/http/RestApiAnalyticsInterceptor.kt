package net.evvotec.sip.utils.http

import net.evvotec.sip.domain.analytics.RestApiAnalyticsHelper
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Passes REST API calls through; the helper is kept for the REST API analytics events.
 */
class RestApiAnalyticsInterceptor(val analyticsHelper: RestApiAnalyticsHelper) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
