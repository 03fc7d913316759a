package net.evvotec.anymeeting.calendar.ui.viewmodel

import android.content.Context
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingJoinData

// Starts the matching scheduled meeting if there is one; otherwise starts a new
// meeting, or joins the given code as the current user.
internal suspend fun startMeetingFlow(
    model: CalendarFragmentViewModel,
    meetingCode: String?,
    meetingPassword: String?,
    context: Context
) {
    val meeting = model.profileInteractor.updateProfile(meetingCode, meetingPassword)
    if (meeting != null) {
        model.startScheduledMeeting(context, meeting)
    } else if (meetingCode == null) {
        // With no code and no match, a new meeting starts with no join data.
        model.serviceObserver.runWithService(StartNewMeetingAction(model, true, context, null))
    } else {
        // Cached info is used first; it is fetched only when absent.
        val info = model.userInfoData.value ?: model.profileInteractor.getUserInfo()
        // Without user info the join is dropped silently, with no error reported.
        if (info != null) {
            val joinMeetingData = MeetingJoinData(meetingCode, info.name, info.email)
            model.serviceObserver.runWithService(
                StartNewMeetingAction(model, false, context, joinMeetingData)
            )
        }
    }
}
