/*
 * Contract for profile and meeting operations: observable status text and error events, plus
 * suspend calls for calendar status, user info, an impersonate account, calendar sign-up,
 * scheduled meetings, and creating or ending meetings. Methods marked @Throws declare
 * CalendarException for callers.
 */
package net.evvotec.calendar.domain.interactors

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.evvotec.calendar.data.model.calendar.UserCalendarStatus
import net.evvotec.calendar.data.model.firebird.MeetingParamsRequest
import net.evvotec.calendar.domain.CalendarException
import net.evvotec.calendar.domain.MeetingError
import net.evvotec.calendar.domain.model.auth.UserInfo
import net.evvotec.calendar.domain.model.calendar.CalendarConfirmSignUp
import net.evvotec.calendar.domain.model.conference.ScheduledMeetingData
import net.evvotec.calendar.util.Event

public interface IProfileInteractor {

    public fun getStatusMessage(): LiveData<String?>

    /**
     * Returned as MutableLiveData, so callers can post errors into the same stream as well as
     * observe it.
     */
    public fun getMeetingErrorEvents(): MutableLiveData<Event<MeetingError>>

    public suspend fun getUserCalendarStatus(): UserCalendarStatus?

    public suspend fun getUserInfo(): UserInfo?

    public suspend fun isImpersonateAccountExist(): Boolean

    @Throws(CalendarException::class)
    public suspend fun connectImpersonateAccount(email: String): UserCalendarStatus?

    @Throws(CalendarException::class)
    public suspend fun getCalendarSignUpUrl(): String?

    public suspend fun checkActiveMeeting()

    @Throws(CalendarException::class)
    public suspend fun confirmCalendarSignUp(request: CalendarConfirmSignUp)

    @Throws(CalendarException::class)
    public suspend fun getScheduledMeetings(): List<ScheduledMeetingData>

    @Throws(CalendarException::class)
    public suspend fun createNewMeetingWithParamsCode(request: MeetingParamsRequest): String?

    public suspend fun endMeeting(meetingCode: String?): Boolean
}
