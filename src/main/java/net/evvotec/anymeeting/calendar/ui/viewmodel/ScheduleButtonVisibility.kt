/*
 * Decides schedule-button visibility: true only when the status has a calendarProvider and the
 * remote flag isScheduleMeetingEnabled is on. Short-circuiting skips RemoteConfig when either is
 * missing.
 */
package net.evvotec.anymeeting.calendar.ui.viewmodel

import net.evvotec.anymeeting.calendar.data.model.calendar.UserCalendarStatus
import net.evvotec.anymeeting.meeting.data.model.RemoteConfig

internal object ScheduleButtonVisibility : Function1<UserCalendarStatus?, Boolean> {
    override fun invoke(p1: UserCalendarStatus?): Boolean =
        p1?.calendarProvider != null && RemoteConfig.getBoolean("isScheduleMeetingEnabled")
}
