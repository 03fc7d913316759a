/*
 * Sits between callers and the calendar API, the local database, the widget and the preference
 * store, and turns failures into MeetingError values. Most suspend methods catch any exception and
 * map it with toMeetingError. A mapped error is rethrown as CalendarException, while a
 * cancellation maps to null and so yields the method's empty fallback instead. Several calls also
 * post NOT_AUTHORIZED errors to the errors LiveData. Three LiveData fields hold state shared with
 * observers, and the calendar provider is cached in prefs by connectImpersonateAccount and
 * getUserCalendarStatus.
 */
package net.evvotec.anymeeting.calendar.domain.interactors

import androidx.lifecycle.MutableLiveData
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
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
import net.evvotec.anymeeting.calendar.domain.repository.IAuthRepository
import net.evvotec.anymeeting.calendar.domain.repository.ICalendarApiRepository
import net.evvotec.anymeeting.calendar.domain.repository.IDBRepository
import net.evvotec.anymeeting.calendar.domain.repository.IWidgetRepository
import net.evvotec.anymeeting.calendar.ui.model.MeetingDetails
import net.evvotec.anymeeting.common.data.auth.ITokenProvider
import net.evvotec.anymeeting.common.data.cache.PrefsStorage
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.meeting.domain.exceptions.MeetingError
import net.evvotec.anymeeting.meeting.domain.exceptions.MeetingError.Type
import net.evvotec.anymeeting.meeting.domain.exceptions.MeetingHostException

class ProfileInteractor(
    private val authRepository: IAuthRepository,
    private val calendarApiRepository: ICalendarApiRepository,
    private val dbRepository: IDBRepository,
    private val widgetRepository: IWidgetRepository,
    private val prefsStorage: PrefsStorage,
    private val tokenProvider: ITokenProvider
) : IProfileInteractor {

    /**
     * Receives only errors of type NOT_AUTHORIZED, through notifyIfNotAuthorized, and is handed
     * out by getErrorLiveData.
     */
    private val errors: MutableLiveData<Event<MeetingError>> = MutableLiveData()
    /**
     * Written only by checkActiveMeeting, which also posts null when there is no active code;
     * handed out by getUserInfoLiveData.
     */
    private val activeMeetingCode: MutableLiveData<String?> = MutableLiveData()
    /**
     * Gets a true event after each successful scheduleMeeting; handed out by getLoadingState.
     */
    private val meetingScheduled: MutableLiveData<Event<Boolean>> = MutableLiveData()

    // Cancellations map to null so that callers ignore them.
    private fun Exception.toMeetingError(): MeetingError? = when (this) {
        is CancellationException -> null
        is UnknownHostException -> MeetingError(Type.NO_INTERNET)
        is MeetingHostException -> meetingError
        else -> MeetingError(Type.SERVER_ERROR)
    }.also { printStackTrace() }

    /**
     * A null receiver or any other type posts nothing, so it can be chained straight after
     * toMeetingError even when that returns null for a cancellation.
     */
    private fun MeetingError?.notifyIfNotAuthorized() {
        if (this?.type == Type.NOT_AUTHORIZED) {
            errors.postEvent(this)
        }
    }

    /**
     * Only a refreshed token whose tokenType equals the given scope string sets hasAuthToken; a
     * null token gives false.
     */
    override suspend fun checkSession() = tokenProvider.getRefreshedApiToken().let { token ->
        val hasAuthToken = token?.tokenType == "scope.firebird"
        authRepository.getUserInfo(hasAuthToken)
    }

    /**
     * Mapped errors are thrown before the pref is written, so the provider pref is only
     * overwritten on success or on cancellation.
     */
    override suspend fun connectImpersonateAccount(email: String): UserCalendarStatus? {
        val status = try {
            calendarApiRepository.connectImpersonateAccount(email)
        } catch (e: Exception) {
            e.toMeetingError()?.let { throw CalendarException(it) }
            null
        }
        // On cancellation status is null here, so the stored provider is cleared to null.
        prefsStorage.storeString(PREF_CALENDAR_PROVIDER, status?.calendarProvider)
        return status
    }

    override suspend fun getCalendarSignUpUrl(): String? {
        return try {
            calendarApiRepository.getCalendarSignUpUrl()
        } catch (e: Exception) {
            e.toMeetingError()?.let { throw CalendarException(it) }
            null
        }
    }

    override suspend fun getScheduledMeetings(request: ScheduledMeetingsRequest): List<ScheduledMeeting> {
        return try {
            val meetings = calendarApiRepository.getScheduledMeetings(request)
            // The fetched list is passed with the request's start and end bounds, and the list
            // returned below is the one fetched from the API.
            dbRepository.filterMeetings(
                meetings,
                request.startsAfter.time,
                request.startsBefore.time
            )
            // Runs only after both the fetch and the filtering succeed.
            widgetRepository.setWidgetVisible(false)
            meetings
        } catch (e: Exception) {
            e.toMeetingError()?.let {
                it.notifyIfNotAuthorized()
                throw CalendarException(it)
            }
            // Reached only on cancellation, since every other exception maps to an error and is
            // thrown.
            emptyList()
        }
    }

    override suspend fun checkActiveMeeting() {
        try {
            // When a code comes back, its local meeting is deleted and the widget hidden first;
            // postValue then runs either way, so a null code is posted too.
            calendarApiRepository.getActiveMeetingCode()?.also {
                dbRepository.deleteMeeting(it)
                widgetRepository.setWidgetVisible(false)
            }.let {
                activeMeetingCode.postValue(it)
            }
        } catch (e: Exception) {
            // Nothing is rethrown here; only NOT_AUTHORIZED errors reach observers, the rest are
            // dropped after their stack trace is printed.
            e.toMeetingError()?.notifyIfNotAuthorized()
        }
    }

    override suspend fun updateProfile(code: String?, externalEventId: String?) =
        dbRepository.findMeetingByCode(code, externalEventId)

    override suspend fun disconnectCalendar() {
        try {
            calendarApiRepository.disconnectCalendar()
        } catch (e: Exception) {
            // A cancellation is swallowed and the method simply returns.
            e.toMeetingError()?.let { throw CalendarException(it) }
        }
    }

    override fun getUserInfo(): UserInfo? = authRepository.getUserInfo()

    override suspend fun createNewMeetingWithParamsCode(request: MeetingParamsRequest): String? {
        return try {
            calendarApiRepository.createNewMeetingWithParamsCode(request)
        } catch (e: Exception) {
            e.toMeetingError()?.let {
                it.notifyIfNotAuthorized()
                throw CalendarException(it)
            }
            null
        }
    }

    /**
     * Any failure, cancellation included, is reported as no account existing.
     */
    override suspend fun isImpersonateAccountExist(): Boolean = try {
        calendarApiRepository.isImpersonateAccountExist()
    } catch (e: Exception) {
        false
    }

    override suspend fun scheduleMeeting(request: ScheduleMeetingRequest): ScheduledMeeting? {
        return try {
            val meeting = calendarApiRepository.scheduleMeeting(request)
            // The event is posted and the widget shown only when the API call returns without
            // throwing.
            meetingScheduled.postEvent(true)
            widgetRepository.setWidgetVisible(true)
            meeting
        } catch (e: Exception) {
            e.toMeetingError()?.let {
                it.notifyIfNotAuthorized()
                throw CalendarException(it)
            }
            null
        }
    }

    override suspend fun confirmCalendarSignUp(signUp: CalendarConfirmSignUp) {
        try {
            calendarApiRepository.confirmCalendarSignUp(signUp)
        } catch (e: Exception) {
            // A cancellation is swallowed and the method simply returns.
            e.toMeetingError()?.let { throw CalendarException(it) }
        }
    }

    override suspend fun getMeetingsHistory(request: MeetingsHistoryRequest): List<HistoryMeeting> {
        return try {
            calendarApiRepository.getMeetingsHistory(request)
        } catch (e: Exception) {
            e.toMeetingError()?.let {
                it.notifyIfNotAuthorized()
                throw CalendarException(it)
            }
            // Reached only on cancellation.
            emptyList()
        }
    }

    override fun getLoadingState(): MutableLiveData<Event<Boolean>> = meetingScheduled

    /**
     * A HistoryMeeting fetches its history data, a ScheduledMeeting returns null without any call,
     * and any other MeetingItem type throws WRONG_MEETING_CODE.
     */
    override suspend fun deleteMeeting(item: MeetingItem): MeetingHistoryData? =
        when (item) {
            is HistoryMeeting -> {
                calendarApiRepository.getMeetingHistoryData(item)
            }
            is ScheduledMeeting -> {
                null
            }
            else -> {
                throw CalendarException(MeetingError(Type.WRONG_MEETING_CODE))
            }
        }

    override suspend fun updateMeetingDetails(details: MeetingDetails?): Any? {
        // Only non-null details with isHistoryMeeting false return their own attendees; null
        // details and history meetings take the API path. For example, null details give a null
        // code and throw WRONG_MEETING_CODE.
        return if (details?.isHistoryMeeting == false) {
            details.attendees
        } else {
            val code = details?.code
            if (code != null) {
                calendarApiRepository.getMeetingAttendeesData(code)
            } else {
                throw CalendarException(MeetingError(Type.WRONG_MEETING_CODE))
            }
        }
    }

    override suspend fun endMeeting(meetingCode: String?): Boolean {
        // A null code counts as nothing to end, so it returns true without calling the API.
        if (meetingCode == null) return true
        return try {
            calendarApiRepository.endMeeting(meetingCode)
            true
        } catch (e: Exception) {
            // Any failure gives false; only NOT_AUTHORIZED is posted to the errors LiveData.
            e.toMeetingError()?.notifyIfNotAuthorized()
            false
        }
    }

    /**
     * A successful check caches its provider, and a null status clears it.
     */
    override suspend fun getUserCalendarStatus(): UserCalendarStatus? {
        return try {
            calendarApiRepository.isCalendarRegistered()
                .also { prefsStorage.storeString(PREF_CALENDAR_PROVIDER, it?.calendarProvider) }
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            e.printStackTrace()
            // Other failures clear the cached provider and return a default-constructed status
            // instead of null.
            prefsStorage.storeString(PREF_CALENDAR_PROVIDER, null)
            UserCalendarStatus()
        }
    }

    override fun getErrorLiveData(): MutableLiveData<Event<MeetingError>> = errors

    override fun getUserInfoLiveData(): MutableLiveData<String?> = activeMeetingCode

    private companion object {
        /**
         * Key under which the calendar provider string is stored.
         */
        private const val PREF_CALENDAR_PROVIDER = "PREF_CALENDAR_PROVIDER"
    }
}
