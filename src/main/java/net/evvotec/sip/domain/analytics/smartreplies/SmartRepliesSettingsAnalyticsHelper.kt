/*
 * Declares a UserScope-annotated analytics helper whose only code passes the injected IAnalytics
 * on to AnalyticsHelper.
 */
package net.evvotec.sip.domain.analytics.smartreplies

import com.daldevo.uanalytics.IAnalytics

import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.analytics.AnalyticsHelper

import javax.inject.Inject

@UserScope
class SmartRepliesSettingsAnalyticsHelper @Inject constructor(
    analytics: IAnalytics
) : AnalyticsHelper(analytics)
