/*
 * Adds the attendee count to a given analytics bundle through the shared Analytics helper.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager

import android.os.Bundle
import net.evvotec.logger.Analytics

internal class AttendeeCountLogger : Function1<Bundle, Unit> {

    override fun invoke(bundle: Bundle) {
        Analytics.addAnalyticsAttendeeCount(bundle)
    }
}
