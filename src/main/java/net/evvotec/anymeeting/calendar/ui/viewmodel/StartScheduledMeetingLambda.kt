/*
 * Callback that receives a conference connection and starts a scheduled meeting inside a job from
 * launchJobIfInactive. User info comes from the cached userInfoData or, when that is empty, from
 * profileInteractor. Phone-call meetings end in a dial event. Otherwise the meeting code is taken
 * from the meeting, or created through profileInteractor when only a shortcut exists. The meeting
 * is then started or joined once the name, email and code are all present.
 */
package net.evvotec.anymeeting.calendar.ui.viewmodel

import android.content.Context
import net.evvotec.anymeeting.calendar.domain.model.calendar.CalendarException
import net.evvotec.anymeeting.calendar.domain.model.conference.ScheduledMeeting
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.meeting.api.IBinderConferenceConnection
import net.evvotec.anymeeting.meeting.domain.exceptions.MeetingError
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingJoinData

internal class StartScheduledMeetingLambda(
    private val model: CalendarFragmentViewModel,
    private val meeting: ScheduledMeeting,
    private val context: Context
) : (IBinderConferenceConnection) -> Unit {
    override fun invoke(conferenceService: IBinderConferenceConnection) {
        model.launchJobIfInactive {
            val userInfo = model.userInfoData.value ?: model.profileInteractor.getUserInfo()
            val userName = userInfo?.name
            val userEmail = userInfo?.email
            if (meeting.isPhoneCall && userInfo != null) {
                // The toll-free number is preferred; for example, numberFree 5551234 and
                // presenterPIN " 42 " give "5551234,,42#".
                val phoneNumber = userInfo.numberFree ?: userInfo.numberToll
                val pin = userInfo.presenterPIN
                // Dial string: number, pause, presenter PIN
                model.dialNumberEvent.postEvent("$phoneNumber,,${pin?.trim()}#")
                // Phone-call meetings never reach the code lookup or startOrJoinMeeting.
                return@launchJobIfInactive
            }
            var meetingCode = meeting.meetingCode
            val shortcut = meeting.shortcut
            // Creation runs only when a shortcut exists and no code is set. A failure posts a
            // no-internet alert, or a null event for other error types, and leaves meetingCode
            // null or empty.
            if (!shortcut.isNullOrEmpty() && meetingCode.isNullOrEmpty()) {
                try {
                    val request = model.calendarDataMapper.toMeetingParamsRequest(meeting, meeting.meetingTitle?.resolve(context))
                    meetingCode = model.profileInteractor.createNewMeetingWithParamsCode(request)
                } catch (exception: CalendarException) {
                    model.selectedMeetingData.postEvent(
                        when (exception.meetingError.type) {
                            MeetingError.Type.NO_INTERNET -> StringResourceWrapper(R.string.alert_no_internet_connection)
                            else -> null
                        }
                    )
                }
            }
            // If any of the three values is null or empty, including after a failed creation,
            // nothing is started.
            if (!userName.isNullOrEmpty() && !userEmail.isNullOrEmpty() && !meetingCode.isNullOrEmpty()) {
                val data = MeetingJoinData(
                    meetingCode,
                    userName,
                    email = userEmail,
                    externalEventId = meeting.externalEventId
                )
                model.startOrJoinMeeting(context, conferenceService, data)
            }
        }
    }
}
