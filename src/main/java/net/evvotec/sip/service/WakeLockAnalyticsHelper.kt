/*
 * Extends AnalyticsHelper for the user scope and keeps an app-state repository, along with a last
 * app state that starts at -1 and is not changed here.
 */
package net.evvotec.sip.service

import com.daldevo.uanalytics.IAnalytics
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.analytics.AnalyticsHelper
import net.evvotec.sip.domain.repository.app.IAppStateRepository

@UserScope
class WakeLockAnalyticsHelper(
    analytics: IAnalytics,
    private val appStateRepository: IAppStateRepository,
) : AnalyticsHelper(analytics) {
    private var lastAppState: Int = -1
}
