package net.evvotec.anymeeting.calendar.domain.interactors

import androidx.lifecycle.MutableLiveData
import java.io.Serializable
import net.evvotec.anymeeting.calendar.data.model.calendar.ScheduleMeetingRequest
import net.evvotec.anymeeting.calendar.data.model.firebird.MeetingParamsRequest
import net.evvotec.anymeeting.calendar.domain.model.auth.UserInfo
import net.evvotec.anymeeting.calendar.domain.model.calendar.CalendarConfirmSignUp
import net.evvotec.anymeeting.calendar.domain.model.calendar.CalendarException
import net.evvotec.anymeeting.calendar.domain.model.calendar.MeetingsHistoryRequest
import net.evvotec.anymeeting.calendar.domain.model.calendar.ScheduledMeetingsRequest
import net.evvotec.anymeeting.calendar.domain.model.conference.MeetingItem
import net.evvotec.anymeeting.calendar.ui.model.MeetingDetails

interface IProfileInteractor {
    /**
     * This is exposed as MutableLiveData, so observers can also write the loading flag.
     */
    fun getLoadingState(): MutableLiveData<Boolean>
    /**
     * Error codes are kept in a LinkedHashSet, so duplicates collapse and insertion order is kept.
     * The holder itself may be null.
     */
    fun getErrorLiveData(): MutableLiveData<LinkedHashSet<Int>>?
    fun getUserInfoLiveData(): MutableLiveData<UserInfo?>?
    fun getUserInfo(): UserInfo?

    @Throws(CalendarException::class)
    suspend fun checkSession(): Any?
    @Throws(CalendarException::class)
    suspend fun confirmSignUp(signUp: CalendarConfirmSignUp): Any?
    suspend fun requestSignUp(email: String): Any?
    @Throws(CalendarException::class)
    suspend fun verifyCalendarCode(code: String): Any?
    @Throws(CalendarException::class)
    suspend fun fetchCalendarList(): Any?
    suspend fun loadUserProfile(): Any?
    suspend fun syncCalendar(): Any?
    suspend fun updateProfile(name: String, email: String): Any?
    @Throws(CalendarException::class)
    suspend fun updateMeetingDetails(meetingDetails: MeetingDetails): Any?
    suspend fun logout(): Any?
    @Throws(CalendarException::class)
    suspend fun deleteMeeting(meetingItem: MeetingItem): Any?
    @Throws(CalendarException::class)
    suspend fun fetchScheduledMeetings(request: ScheduledMeetingsRequest): Any?
    @Throws(CalendarException::class)
    suspend fun scheduleMeeting(request: ScheduleMeetingRequest): Serializable
    /**
     * This is the only operation whose result is non-null and typed as Serializable.
     */
    @Throws(CalendarException::class)
    suspend fun fetchMeetingParams(request: MeetingParamsRequest): Any?
    @Throws(CalendarException::class)
    suspend fun fetchMeetingsHistory(request: MeetingsHistoryRequest): Any?
    suspend fun refreshToken(): Any?
}
