package net.evvotec.anymeeting.calendar.domain.repository

import java.io.Serializable
import net.evvotec.anymeeting.calendar.data.model.calendar.ScheduleMeetingRequest
import net.evvotec.anymeeting.calendar.data.model.firebird.MeetingParamsRequest
import net.evvotec.anymeeting.calendar.domain.model.auth.UserInfo
import net.evvotec.anymeeting.calendar.domain.model.calendar.CalendarConfirmSignUp
import net.evvotec.anymeeting.calendar.domain.model.calendar.MeetingsHistoryRequest
import net.evvotec.anymeeting.calendar.domain.model.calendar.ScheduledMeetingsRequest
import net.evvotec.anymeeting.calendar.domain.model.conference.HistoryMeeting

/**
 * Several results are typed Serializable, Any? or List<*>, so callers must check the runtime type
 * before using them.
 */
interface ICalendarApiRepository {

    suspend fun getScheduledMeetings(scheduledMeetingsRequest: ScheduledMeetingsRequest): Serializable

    suspend fun scheduleMeeting(scheduleMeetingRequest: ScheduleMeetingRequest): Serializable

    suspend fun confirmSignUp(calendarConfirmSignUpRequest: CalendarConfirmSignUp)

    suspend fun fetchUserProfile(): UserInfo

    /**
     * Values are HistoryMeeting, whose equality uses the access code only.
     */
    suspend fun getMeetingsHistory(meetingsHistoryRequest: MeetingsHistoryRequest): HashMap<String, HistoryMeeting>

    suspend fun getMeetingParams(meetingParamsRequest: MeetingParamsRequest): Any?

    suspend fun saveHistoryMeeting(historyMeeting: HistoryMeeting): Any?

    suspend fun getMeetingDetails(conferenceId: String): Any?

    suspend fun getMeetingByCode(conferenceId: String): Any?

    suspend fun syncCalendar(): Any?

    suspend fun unregisterCalendar()

    suspend fun getCalendarAccounts(): List<*>?

    suspend fun getCalendarSettings(): Any?

    suspend fun cancelMeeting(conferenceId: String)
}
