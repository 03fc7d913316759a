package net.evvotec.sip.domain.analytics.call

import com.daldevo.uanalytics.IAnalytics

import net.evvotec.sip.domain.analytics.AnalyticsHelper

class CallAudioAnalyticsHelper(analytics: IAnalytics) : AnalyticsHelper(analytics) {
    private val pendingEvents = LinkedHashMap<Any, Any>()
}
