/*
 * Callback that receives a conference connection and joins a scheduled meeting by one of three
 * routes. A remote-config flag selects a deep-link URL built by meetingIntentParser from the join
 * data. Otherwise the view model's isMeetingJoinable check decides between posting
 * joinSecondMeetingEvent and logging in through the conference service.
 */
package net.evvotec.anymeeting.calendar.ui.viewmodel

import android.content.Context
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.meeting.api.IBinderConferenceConnection
import net.evvotec.anymeeting.meeting.data.model.RemoteConfig
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingJoinData

internal class JoinScheduledMeetingLambda(
    private val model: CalendarFragmentViewModel,
    private val data: MeetingJoinData,
    private val context: Context
) : (IBinderConferenceConnection) -> Unit {
    override fun invoke(conferenceService: IBinderConferenceConnection) {
        val meetingCode = data.meetingIdentifier
        if (RemoteConfig.getBoolean("startMeetingWithDeeplink")) {
            model.startMeetingUrlEvent.postEvent(model.meetingIntentParser.getJoinMeetingUrl(meetingCode, data.password, data.email, data.userName))
        } else {
            if (model.isMeetingJoinable(meetingCode)) {
                model.joinSecondMeetingEvent.postEvent(Unit)
            } else {
                // loginMeeting runs inside the job started by launchJobIfInactive, using the
                // stored context and join data.
                model.launchJobIfInactive {
                    conferenceService.loginMeeting(context, data)
                }
            }
        }
    }
}
