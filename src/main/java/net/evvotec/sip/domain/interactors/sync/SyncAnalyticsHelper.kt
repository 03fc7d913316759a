/*
 * Analytics helper for sync that carries a mutable syncState, starting at -1.
 */
package net.evvotec.sip.domain.interactors.sync

import com.daldevo.uanalytics.IAnalytics

import javax.inject.Inject

import net.evvotec.sip.domain.analytics.AnalyticsHelper

class SyncAnalyticsHelper @Inject constructor(
    analytics: IAnalytics
) : AnalyticsHelper(analytics) {
    var syncState: Int = -1
}
