/*
 * Gives feedback code an analytics helper built on the shared base, which also keeps the injected
 * analytics in a private field of its own.
 */
package net.evvotec.sip.domain.analytics

import com.daldevo.uanalytics.IAnalytics
import javax.inject.Inject

class FeedbackAnalyticsHelper @Inject constructor(analytics: IAnalytics) :
    AnalyticsHelper(analytics) {
    private val uAnalytics: IAnalytics = analytics
}
