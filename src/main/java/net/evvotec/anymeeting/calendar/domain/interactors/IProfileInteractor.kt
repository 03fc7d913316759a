package net.evvotec.anymeeting.calendar.domain.interactors

import androidx.lifecycle.MutableLiveData
import net.evvotec.anymeeting.calendar.data.model.calendar.ScheduleMeetingRequest
import net.evvotec.anymeeting.calendar.data.model.calendar.UserCalendarStatus
import net.evvotec.anymeeting.calendar.data.model.firebird.MeetingParamsRequest
import net.evvotec.anymeeting.calendar.domain.model.auth.UserInfo
import net.evvotec.anymeeting.calendar.domain.model.calendar.CalendarConfirmSignUp
import net.evvotec.anymeeting.calendar.domain.model.calendar.CalendarException
import net.evvotec.anymeeting.calendar.domain.model.calendar.MeetingHistoryData
import net.evvotec.anymeeting.calendar.domain.model.calendar.MeetingsHistoryRequest
import net.evvotec.anymeeting.calendar.domain.model.calendar.ScheduledMeetingsRequest
import net.evvotec.anymeeting.calendar.domain.model.conference.HistoryMeeting
import net.evvotec.anymeeting.calendar.domain.model.conference.MeetingItem
import net.evvotec.anymeeting.calendar.domain.model.conference.ScheduledMeeting
import net.evvotec.anymeeting.calendar.ui.model.MeetingDetails
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.meeting.domain.exceptions.MeetingError

interface IProfileInteractor {
    /**
     * This is exposed as MutableLiveData, so observers can also write it. An event is posted each
     * time a meeting is scheduled.
     */
    fun getLoadingState(): MutableLiveData<Event<Boolean>>
    /**
     * Only NOT_AUTHORIZED errors are posted here.
     */
    fun getErrorLiveData(): MutableLiveData<Event<MeetingError>>
    /**
     * The active meeting's code, as found by checkActiveMeeting.
     */
    fun getUserInfoLiveData(): MutableLiveData<String?>
    fun getUserInfo(): UserInfo?

    /**
     * Refreshes the API token and fetches the user info.
     */
    suspend fun checkSession(): UserInfo
    @Throws(CalendarException::class)
    suspend fun confirmCalendarSignUp(signUp: CalendarConfirmSignUp)
    suspend fun endMeeting(meetingCode: String?): Boolean
    @Throws(CalendarException::class)
    suspend fun connectImpersonateAccount(email: String): UserCalendarStatus?
    @Throws(CalendarException::class)
    suspend fun getCalendarSignUpUrl(): String?
    @Throws(CalendarException::class)
    suspend fun disconnectCalendar()
    suspend fun getUserCalendarStatus(): UserCalendarStatus?
    /**
     * Looks up a stored scheduled meeting by its code or external event id.
     */
    suspend fun updateProfile(code: String?, externalEventId: String?): ScheduledMeeting?
    @Throws(CalendarException::class)
    suspend fun updateMeetingDetails(details: MeetingDetails?): Any?
    suspend fun isImpersonateAccountExist(): Boolean
    /**
     * Fetches the history details of a history meeting; null for a scheduled one.
     */
    @Throws(CalendarException::class)
    suspend fun deleteMeeting(item: MeetingItem): MeetingHistoryData?
    @Throws(CalendarException::class)
    suspend fun getScheduledMeetings(request: ScheduledMeetingsRequest): List<ScheduledMeeting>
    @Throws(CalendarException::class)
    suspend fun scheduleMeeting(request: ScheduleMeetingRequest): ScheduledMeeting?
    @Throws(CalendarException::class)
    suspend fun createNewMeetingWithParamsCode(request: MeetingParamsRequest): String?
    @Throws(CalendarException::class)
    suspend fun getMeetingsHistory(request: MeetingsHistoryRequest): List<HistoryMeeting>
    /**
     * Fetches the active meeting's code into getUserInfoLiveData.
     */
    suspend fun checkActiveMeeting()
}
