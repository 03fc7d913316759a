/*
 * Fixes the external meeting type the calendar code uses to online meetings.
 */
package net.evvotec.anymeeting

import net.evvotec.anymeeting.calendar.domain.model.conference.ExternalMeetingType

object CalendarConfig {
    val onlineMeetingType: ExternalMeetingType = ExternalMeetingType.ONLINE_MEETING
}
