/*
 * Logs one logout event per call, carrying the reason's code as a parameter and, for REST API auth
 * errors, an extra failed-method parameter.
 */
package net.evvotec.sip.domain.analytics

import com.daldevo.uanalytics.IAnalytics
import net.evvotec.sip.domain.analytics.ParamNames
import com.daldevo.uanalytics.event.Event
import net.evvotec.sip.domain.analytics.EventNames
import net.evvotec.sip.domain.model.logout.LogoutReason
import javax.inject.Inject

class LogoutAnalyticsHelper @Inject constructor(analytics: IAnalytics) : AnalyticsHelper(analytics) {

    fun trackLogout(reason: LogoutReason) {
        val builder = Event.Builder(EventNames.LOGOUT)
        // The reason's code is converted with toString(), so this parameter is always sent as
        // text.
        builder.addParamObject(ParamNames.LOGOUT_REASON, reason.getCode().toString())
        // Only the RestApiAuthError subtype gets the extra parameter; every other reason sends
        // just the reason code.
        if (reason is LogoutReason.RestApiAuthError) {
            builder.addParamObject(ParamNames.REST_API_FAILED_METHOD, null.toString())
        }
        analytics.logEvent(builder.build())
    }
}
