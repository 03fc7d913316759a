/*
 * Looks up a scheduled meeting by code and password, selects its start date and publishes it
 * through clearListEvent and weekEvent; nothing happens when no meeting is found.
 */
package net.evvotec.anymeeting.calendar.ui.viewmodel

import java.util.Date
import net.evvotec.anymeeting.extensions.livedata.postEvent

internal suspend fun openScheduledMeeting(
    model: CalendarFragmentViewModel,
    meetingCode: String?,
    meetingPassword: String?
) {
    val meeting = model.profileInteractor.updateProfile(meetingCode, meetingPassword)
    if (meeting != null) {
        // startTime is read as epoch milliseconds.
        model.setSelectedDate(Date(meeting.startTime))
        val updatedMeeting = meeting
        model.clearListEvent.value = updatedMeeting
        model.weekEvent.postEvent(updatedMeeting)
    }
}
