/*
 * Declares an injectable analytics helper that adds nothing beyond passing its IAnalytics to
 * AnalyticsHelper.
 */
package net.evvotec.sip.domain.analytics.smartreplies

import com.daldevo.uanalytics.IAnalytics

import net.evvotec.sip.domain.analytics.AnalyticsHelper

import javax.inject.Inject

class SmartRepliesAnalyticsHelper @Inject constructor(analytics: IAnalytics) :
    AnalyticsHelper(analytics)
