/*
 * Wraps a meeting API repository and an auth repository behind the profile interactor interface,
 * turning failures into MeetingError values. Most calls forward to the repository inside a try
 * block, and toMeetingError maps any exception. Depending on the method, the error is posted to
 * errorEvents, rethrown as CalendarException, or both. A cancellation maps to null, so those
 * methods fall through to their default result instead of throwing. checkActiveMeeting fills
 * activeMeetingUrl, which getStatusMessage exposes to observers.
 */
package net.evvotec.calendar.domain.interactors

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.inject.Inject
import net.evvotec.calendar.data.model.calendar.UserCalendarStatus
import net.evvotec.calendar.data.model.firebird.MeetingParamsRequest
import net.evvotec.calendar.domain.CalendarException
import net.evvotec.calendar.domain.MeetingError
import net.evvotec.calendar.domain.MeetingHostException
import net.evvotec.calendar.domain.model.auth.UserInfo
import net.evvotec.calendar.domain.model.calendar.CalendarConfirmSignUp
import net.evvotec.calendar.domain.model.conference.ScheduledMeetingData
import net.evvotec.calendar.domain.repository.IMeetingApiRepository
import net.evvotec.calendar.domain.repository.auth.IAuthRepository
import net.evvotec.calendar.util.Event
import net.evvotec.calendar.util.postEvent

class ProfileInteractor @Inject constructor(
    val authRepository: IAuthRepository,
    val meetingApiRepository: IMeetingApiRepository
) : IProfileInteractor {

    /**
     * Receives only NOT_AUTHORIZED errors, through postError; getMeetingErrorEvents hands out this
     * same mutable instance.
     */
    val errorEvents = MutableLiveData<Event<MeetingError>>()

    /**
     * Written by checkActiveMeeting through postValue, so observers see the value later on the
     * main thread.
     */
    var activeMeetingUrl = MutableLiveData<String?>()

    override suspend fun getScheduledMeetings(): List<ScheduledMeetingData> {
        try {
            return meetingApiRepository.getScheduledMeetings()
        } catch (e: Exception) {
            toMeetingError(e)?.let { error ->
                postError(error)
                throw CalendarException(error)
            }
        }
        // Reached only after a CancellationException, since every other exception is rethrown
        // above.
        return listOf()
    }

    override suspend fun endMeeting(meetingCode: String?): Boolean {
        // A null meeting code counts as success and skips the cancel call.
        if (meetingCode == null) {
            return true
        }
        try {
            meetingApiRepository.cancelMeeting(meetingCode)
            return true
        } catch (e: Exception) {
            toMeetingError(e)?.let { error ->
                postError(error)
            }
        }
        // Reached for any failure; errors are posted here but never thrown.
        return false
    }

    override suspend fun createNewMeetingWithParamsCode(request: MeetingParamsRequest): String? {
        try {
            return meetingApiRepository.fetchMeetingUrl(request)
        } catch (e: Exception) {
            toMeetingError(e)?.let { error ->
                postError(error)
                throw CalendarException(error)
            }
        }
        return null
    }

    override suspend fun confirmCalendarSignUp(request: CalendarConfirmSignUp) {
        try {
            meetingApiRepository.confirmCalendarSignUp(request)
        } catch (e: Exception) {
            // postError is not called here, so a NOT_AUTHORIZED failure is thrown but never
            // reaches errorEvents.
            toMeetingError(e)?.let { error ->
                throw CalendarException(error)
            }
        }
    }

    override suspend fun connectImpersonateAccount(email: String): UserCalendarStatus? {
        try {
            return meetingApiRepository.getCalendarStatus(email)
        } catch (e: Exception) {
            toMeetingError(e)?.let { error ->
                throw CalendarException(error)
            }
            // Reached only on cancellation; every other exception is thrown as CalendarException.
            return null
        }
    }

    override suspend fun checkActiveMeeting() {
        try {
            // If the call fails, the URL already held stays unchanged.
            activeMeetingUrl.postValue(meetingApiRepository.getMeetingLink())
        } catch (e: Exception) {
            toMeetingError(e)?.let { error ->
                postError(error)
            }
        }
    }

    override suspend fun getCalendarSignUpUrl(): String? {
        try {
            return meetingApiRepository.getCalendarSignUpUrl()
        } catch (e: Exception) {
            toMeetingError(e)?.let { error ->
                throw CalendarException(error)
            }
        }
        return null
    }

    override suspend fun getUserInfo(): UserInfo? {
        // Nothing is caught here, so auth repository exceptions reach the caller unchanged.
        return authRepository.getUserInfo(null)
    }

    fun postError(error: MeetingError) {
        // Every type other than NOT_AUTHORIZED, such as NO_INTERNET or SERVER_ERROR, is dropped
        // without being shown.
        when (error.type) {
            MeetingError.Type.NOT_AUTHORIZED -> errorEvents.postEvent(error)
            else -> { /* NO-OP */ }
        }
    }

    override suspend fun isImpersonateAccountExist(): Boolean {
        try {
            // Every exception, including cancellation, is swallowed without logging and read as
            // false.
            return meetingApiRepository.isImpersonateAccountExist()
        } catch (e: Exception) {
        }
        return false
    }

    fun toMeetingError(e: Exception): MeetingError? {
        var error: MeetingError? = null
        // The stack trace is printed for every exception, cancellations included.
        e.printStackTrace()
        // Kotlin coroutine cancellation is a subclass of this CancellationException, so cancelled
        // calls yield null. For example, an UnknownHostException from a failed DNS lookup becomes
        // NO_INTERNET, and an IOException becomes SERVER_ERROR.
        when(e) {
            is CancellationException -> {
                //ignore
            }
            is UnknownHostException -> {
                error = MeetingError(MeetingError.Type.NO_INTERNET)
            }
            is MeetingHostException -> {
                error = e.meetingError
            }
            else -> {
                error = MeetingError(MeetingError.Type.SERVER_ERROR)
            }
        }
        return error
    }

    override fun getStatusMessage(): LiveData<String?> {
        return activeMeetingUrl
    }

    override suspend fun getUserCalendarStatus(): UserCalendarStatus? {
        // No try block here, so repository exceptions reach the caller without being mapped.
        return meetingApiRepository.getUserCalendarStatus()
    }

    override fun getMeetingErrorEvents(): MutableLiveData<Event<MeetingError>> {
        return errorEvents
    }

}
