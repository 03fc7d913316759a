/*
 * Declares the suspending calls that the calendar features make to the remote service: listing
 * scheduled and past meetings, scheduling and ending meetings, looking up attendees, calendar
 * sign-up and disconnection, and checking for and connecting an impersonated account.
 */
package net.evvotec.anymeeting.calendar.domain.repository

import net.evvotec.anymeeting.calendar.data.model.calendar.ScheduleMeetingRequest
import net.evvotec.anymeeting.calendar.data.model.firebird.MeetingParamsRequest
import net.evvotec.anymeeting.calendar.data.model.calendar.UserCalendarStatus
import net.evvotec.anymeeting.calendar.domain.model.calendar.CalendarConfirmSignUp
import net.evvotec.anymeeting.calendar.domain.model.calendar.MeetingsHistoryRequest
import net.evvotec.anymeeting.calendar.domain.model.calendar.ScheduledMeetingsRequest
import net.evvotec.anymeeting.calendar.domain.model.calendar.MeetingHistoryData
import net.evvotec.anymeeting.calendar.domain.model.conference.AttendeeInfo
import net.evvotec.anymeeting.calendar.domain.model.conference.HistoryMeeting
import net.evvotec.anymeeting.calendar.domain.model.conference.ScheduledMeeting

interface ICalendarApiRepository {

    suspend fun getScheduledMeetings(request: ScheduledMeetingsRequest): List<ScheduledMeeting>

    /**
     * The return type is nullable, so callers must handle the case where no meeting comes back.
     */
    suspend fun scheduleMeeting(request: ScheduleMeetingRequest): ScheduledMeeting?

    suspend fun confirmCalendarSignUp(signUp: CalendarConfirmSignUp)

    suspend fun isImpersonateAccountExist(): Boolean

    suspend fun getMeetingsHistory(request: MeetingsHistoryRequest): List<HistoryMeeting>

    suspend fun createNewMeetingWithParamsCode(request: MeetingParamsRequest): String

    suspend fun getMeetingHistoryData(meeting: HistoryMeeting): MeetingHistoryData

    suspend fun endMeeting(meetingCode: String)

    /**
     * AttendeeInfo equality uses the e-mail alone, so putting these into a set merges attendees
     * that share an e-mail and merges all attendees that have none.
     */
    suspend fun getMeetingAttendeesData(meetingCode: String): Collection<AttendeeInfo>

    suspend fun disconnectCalendar()

    /**
     * A null status is possible and has to be handled apart from any status value.
     */
    suspend fun isCalendarRegistered(): UserCalendarStatus?

    suspend fun getCalendarSignUpUrl(): String?

    suspend fun getActiveMeetingCode(): String?

    suspend fun connectImpersonateAccount(email: String): UserCalendarStatus
}
