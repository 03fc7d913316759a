/*
 * Analytics helper for call-through settings: it logs an enabled or disabled event whenever the
 * setting is saved.
 */
package net.evvotec.sip.domain.analytics

import androidx.compose.runtime.internal.StabilityInferred

import com.daldevo.uanalytics.IAnalytics
import com.daldevo.uanalytics.event.Event

@StabilityInferred(parameters = 0)
class CallThroughAnalyticsHelper(
    analytics: IAnalytics
) : AnalyticsHelper(analytics) {
    val callThroughAnalytics: IAnalytics = analytics

    /**
     * One event per saved setting, matching the call-through flag.
     */
    fun trackCallingNetworkChanged(phoneNumber: String, useCallThrough: Boolean) {
        // The event carries only its name, with no parameters, so the phone number argument is not
        // included.
        analytics.logEvent(
            Event.Builder(if (useCallThrough) EventNames.CALL_THROUGH_ENABLED else EventNames.CALL_THROUGH_DISABLED).build()
        )
    }
}
