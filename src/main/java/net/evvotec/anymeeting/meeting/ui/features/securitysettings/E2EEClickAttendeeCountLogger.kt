/*
 * Private function object that hands an event parameter Bundle to
 * Analytics.addAnalyticsAttendeeCount.
 */
package net.evvotec.anymeeting.meeting.ui.features.securitysettings

import android.os.Bundle
import net.evvotec.logger.Analytics

private object E2EEClickAttendeeCountLogger : (Bundle) -> Unit {
    override fun invoke(params: Bundle) {
        Analytics.addAnalyticsAttendeeCount(params)
    }
}
