/*
 * REST API analytics helper that adds nothing to the base helper beyond being injectable.
 */
package net.evvotec.sip.domain.analytics

import com.daldevo.uanalytics.IAnalytics
import javax.inject.Inject

class RestApiAnalyticsHelper @Inject constructor(analytics: IAnalytics) : AnalyticsHelper(analytics)
