/*
 * User-scoped ringtone analytics helper that also keeps the injected analytics in a private field.
 */
package net.evvotec.sip.domain.analytics

import com.daldevo.uanalytics.IAnalytics
import net.evvotec.sip.di.application.user.UserScope
import javax.inject.Inject

@UserScope
class RingtonesAnalyticsHelper @Inject constructor(analytics: IAnalytics) :
    AnalyticsHelper(analytics) {
    private val uAnalytics: IAnalytics = analytics
}
