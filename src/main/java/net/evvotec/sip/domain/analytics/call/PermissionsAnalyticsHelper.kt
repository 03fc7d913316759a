/*
 * An AnalyticsHelper subclass for permissions that adds nothing to its base.
 */
package net.evvotec.sip.domain.analytics.call

import com.daldevo.uanalytics.IAnalytics

import net.evvotec.sip.domain.analytics.AnalyticsHelper

class PermissionsAnalyticsHelper(analytics: IAnalytics) : AnalyticsHelper(analytics) {
}
