package net.evvotec.sip.domain.analytics

import androidx.compose.runtime.internal.StabilityInferred

import com.daldevo.uanalytics.IAnalytics

@StabilityInferred(parameters = 0)
class CallThroughAnalyticsHelper(
    analytics: IAnalytics
) : AnalyticsHelper(analytics) {
    /**
     * The same instance as the inherited analytics, exposed under a call-through-specific name.
     */
    val callThroughAnalytics: IAnalytics = analytics
}
