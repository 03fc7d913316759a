/*
 * Messaging analytics helper that carries a mutable send trace id, starting at -1, for callers to
 * store and read.
 */
package net.evvotec.sip.domain.analytics

import com.daldevo.uanalytics.IAnalytics
import javax.inject.Inject

class MessagingAnalyticsHelper @Inject constructor(analytics: IAnalytics) :
    AnalyticsHelper(analytics) {

    var sendTraceId: Int = -1
}
