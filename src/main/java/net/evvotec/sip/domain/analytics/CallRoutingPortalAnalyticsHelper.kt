/*
 * Analytics helper for the call routing portal, adding only a second reference to the analytics
 * instance.
 */
package net.evvotec.sip.domain.analytics

import androidx.compose.runtime.internal.StabilityInferred

import com.daldevo.uanalytics.IAnalytics

@StabilityInferred(parameters = 0)
class CallRoutingPortalAnalyticsHelper(
    analytics: IAnalytics
) : AnalyticsHelper(analytics) {
    val portalAnalytics: IAnalytics = analytics
}
