/*
 * Contract of suspend calls for calendar status, calendar sign-up, meeting links and scheduled
 * meetings; callers need a coroutine, and the interface imposes no call order.
 */
package net.evvotec.calendar.domain.repository

import java.io.IOException
import net.evvotec.calendar.data.model.calendar.UserCalendarStatus
import net.evvotec.calendar.data.model.firebird.MeetingParamsRequest
import net.evvotec.calendar.domain.model.calendar.CalendarConfirmSignUp
import net.evvotec.calendar.domain.model.conference.ScheduledMeetingData

interface IMeetingApiRepository {

    suspend fun getUserCalendarStatus(): UserCalendarStatus?

    suspend fun isImpersonateAccountExist(): Boolean

    /**
     * Takes an explicit userId, unlike getUserCalendarStatus.
     */
    suspend fun getCalendarStatus(userId: String): UserCalendarStatus?

    @Throws(IOException::class)
    suspend fun getMeetingLink(): String?

    suspend fun getCalendarSignUpUrl(): String?

    suspend fun confirmCalendarSignUp(calendarConfirmSignUp: CalendarConfirmSignUp)

    /**
     * Only this and getMeetingLink declare IOException, which Java callers must catch.
     */
    @Throws(IOException::class)
    suspend fun fetchMeetingUrl(meetingParamsRequest: MeetingParamsRequest): String?

    suspend fun getScheduledMeetings(): List<ScheduledMeetingData>

    suspend fun cancelMeeting(meetingCode: String)
}
