/*
 * Wraps the meeting REST calls behind IMeetingApiRepository, picking between an unauthenticated
 * and an authenticated API client and turning responses into domain models through
 * FirebirdDataMapper. Most methods switch to the injected dispatcher, call one endpoint, cast the
 * response's data to the expected model and map it. Retrofit HttpException failures become domain
 * exceptions or, for chosen status codes, a null or false result. Login also reads the server's
 * JSON error message to pick a MeetingError type. No state is kept between calls beyond the
 * injected collaborators.
 */
package net.evvotec.anymeeting.meeting.data.repository

import java.net.HttpURLConnection.HTTP_BAD_REQUEST
import java.net.HttpURLConnection.HTTP_MOVED_TEMP
import java.net.HttpURLConnection.HTTP_NOT_FOUND
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import net.evvotec.anymeeting.meeting.data.datasource.rest.FirebirdApi
import net.evvotec.anymeeting.meeting.data.datasource.rest.FirebirdAuthenticatedApi
import net.evvotec.anymeeting.meeting.data.model.firebird.HostInfo
import net.evvotec.anymeeting.meeting.data.model.firebird.JoinBeforeHostInfo
import net.evvotec.anymeeting.meeting.data.model.firebird.MeetingInfo
import net.evvotec.anymeeting.meeting.data.model.firebird.mapper.FirebirdDataMapper
import net.evvotec.anymeeting.meeting.domain.exceptions.AttendantException
import net.evvotec.anymeeting.meeting.domain.exceptions.MeetingError
import net.evvotec.anymeeting.meeting.domain.exceptions.MeetingHostException
import net.evvotec.anymeeting.meeting.domain.model.conference.AttendantConnectionInfo
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingJoinInfo
import net.evvotec.anymeeting.meeting.domain.repository.IMeetingApiRepository
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

/**
 * firebirdApi is used only for attendee login without auth and for meeting lookups by code or
 * shortcut; every other call goes through firebirdHostApi.
 */
class MeetingApiRepository(
    private val firebirdApi: FirebirdApi,
    private val firebirdHostApi: FirebirdAuthenticatedApi,
    private val mapper: FirebirdDataMapper,
    private val dispatcher: CoroutineDispatcher
) : IMeetingApiRepository {

    override suspend fun login(
        host: String,
        password: String,
        eventCode: String,
        isSecured: Boolean,
        useAuth: Boolean,
        displayName: String?,
        isGuest: Boolean
    ): AttendantConnectionInfo {
        return withContext(dispatcher) {

            // The display name goes into exactly one of the two name arguments: for a guest "Ann"
            // this gives isRegistered = null and isGuestName = "Ann", otherwise the reverse; a
            // null displayName leaves both null.
            val isRegistered = if (isGuest) null else displayName
            val isGuestName = if (isGuest) displayName else null

            try {
                // isSecured wins over useAuth, and a secured login ignores displayName and
                // isGuest; the unauthenticated client is used only when both flags are false.
                val attendee = when {
                    isSecured -> firebirdHostApi.loginAsHost(host, password, eventCode)
                    useAuth -> {
                        firebirdHostApi.loginAttendee(
                            host,
                            password,
                            eventCode,
                            isRegistered,
                            isGuestName
                        )
                    }
                    else -> {
                        firebirdApi.loginAttendee(
                            host,
                            password,
                            eventCode,
                            isRegistered,
                            isGuestName
                        )
                    }
                }
                // Called on FirebirdDataMapper itself rather than on the injected mapper instance.
                FirebirdDataMapper.toAttendantConnectionInfo(attendee)
            } catch (exception: HttpException) {
                // When the exception carries no response, let yields null and control falls
                // through to rethrow the original exception.
                exception.response()?.let {
                    // A body that is not valid JSON is printed and gives a null message; a JSON
                    // body without a message key gives an empty string from optString.
                    val message = try {
                        val regExp = it.errorBody()?.string()?.let { errorString ->
                            JSONObject(errorString).optString("message")
                        }
                        regExp
                    } catch (exception: JSONException) {
                        exception.printStackTrace()
                        null
                    }

                    // Matching is exact and case-sensitive: {"message":"bad event password"} gives
                    // SECURED_MEETING_PASSWORD_INVALID, while a null message becomes the text
                    // "null" through toString and lands on SERVER_ERROR.
                    val errorType = when (message.toString()) {
                        "email is invalid" -> MeetingError.Type.EMAIL_INVALID
                        "bad event password" -> MeetingError.Type.SECURED_MEETING_PASSWORD_INVALID
                        "already logged in" -> MeetingError.Type.EMAIL_LOGGED_IN
                        else -> MeetingError.Type.SERVER_ERROR
                    }

                    throw AttendantException(MeetingError(errorType), it)
                }
                // Reached only when response() is null, because the let block above always throws.
                throw exception
            }
        }
    }

    override suspend fun updateParticipant(
        attendantUrl: String,
        participantId: String
    ) {
        // Runs on the caller's context and lets any HttpException propagate unmapped.
        firebirdHostApi.updateMeetingDetails(attendantUrl, attendantUrl, participantId)
    }

    override suspend fun getMeetingInfoByCode(eventCode: String): MeetingJoinInfo {
        return withContext(dispatcher) {
            try {
                // A null response or null data fails the cast; that failure is not an
                // HttpException, so it escapes the catch without mapping.
                val meeting = firebirdApi.getMeetingInfo(eventCode)?.data as MeetingInfo
                mapper.toMeetingJoinInfo(meeting)
            } catch (exception: HttpException) {
                throw mapper.toMeetingException(exception)
            }
        }
    }

    override suspend fun createNewMeetingCode(): String {
        return withContext(dispatcher) {
            try {
                // The new code is the response's data field cast to String; only HTTP failures are
                // mapped, through mapHostException.
                firebirdHostApi.createMeeting()?.data as String
            } catch (e: HttpException) {
                throw mapper.mapHostException(e)
            }
        }
    }

    override suspend fun joinBeforeHost(
        eventCode: String,
        guestPassword: String
    ): MeetingJoinInfo? {
        // Runs without switching to the dispatcher; a null response gives null through the safe
        // call.
        try {
            val payload = JoinBeforeHostInfo(guestPassword)
            return firebirdHostApi.joinBeforeHost(eventCode, payload)?.let(mapper::toMeetingJoinInfo)
        } catch (hostException: HttpException) {
            when (hostException.code()) {
                // Status 302 and 400 also give null, so callers cannot tell them from an empty
                // response; any other status is mapped as a host error.
                HTTP_MOVED_TEMP, HTTP_BAD_REQUEST -> {
                    // Ignore error
                    return null
                }
                else -> throw mapper.mapHostException(hostException)
            }
        }
    }

    override suspend fun getMeetingInfoByShortcutUrl(shortcutUrl: String): MeetingJoinInfo {
        return withContext(dispatcher) {
            try {
                // Unlike getMeetingInfoByCode, the whole response is cast to MeetingInfo rather
                // than its data field.
                val meeting = firebirdApi.getMeetingInfoByShortcut(shortcutUrl)
                mapper.toMeetingJoinInfo(meeting as MeetingInfo)
            } catch (exception: HttpException) {
                throw mapper.toMeetingException(exception)
            }
        }
    }

    override suspend fun getActiveMeetingCode(): String? {
        return withContext(dispatcher) {
            try {
                val meetingInfo = firebirdHostApi.getActiveMeeting()?.data as MeetingInfo
                // The labeled return ends only the withContext block, whose value the outer return
                // passes on.
                return@withContext meetingInfo.meetingCode
            } catch (meetingException: HttpException) {
                when (meetingException.code()) {
                    // A 404 means no active meeting and yields null; other statuses are mapped as
                    // host errors.
                    HTTP_NOT_FOUND -> return@withContext null
                    else -> throw mapper.mapHostException(meetingException)
                }
            }
        }
    }

    override suspend fun getIsMeetingHost(eventCode: String): Boolean {
        return withContext(dispatcher) {
            try {
                val hostInfo = firebirdHostApi.getHostInfo(eventCode)?.data as HostInfo
                hostInfo.isHost
            } catch (exception: HttpException) {
                when (exception.code()) {
                    // 401 and 404 both answer false; other statuses use toMeetingException rather
                    // than mapHostException.
                    HTTP_UNAUTHORIZED, HTTP_NOT_FOUND -> false
                    else -> throw mapper.toMeetingException(exception)
                }
            }
        }
    }


    override suspend fun startNewMeeting(eventCode: String): Boolean {
        return withContext(dispatcher) {
            try {
                // The response is ignored; success means only that no HttpException was thrown.
                firebirdHostApi.startMeeting(eventCode)
                true
            } catch (e: HttpException) {
                // A MeetingHostException of type EMAIL_LOGGED_IN is reported as false; every other
                // failure is rethrown.
                when (val meetingException = mapper.mapHostException(e)) {
                    is MeetingHostException -> when (meetingException.meetingError?.type) {
                        MeetingError.Type.EMAIL_LOGGED_IN -> false
                        else -> throw meetingException
                    }
                    else -> throw meetingException
                }
            }
        }
    }

    override suspend fun endMeeting(eventCode: String) {
        try {
            // The meeting is fetched first to get the sessionId that the status update needs.
            val meeting = firebirdHostApi.getMeetingInfo(eventCode)?.data as MeetingInfo
            firebirdHostApi.updateMeetingStatus(eventCode, meeting.sessionId, 3)
        } catch (e: Exception) {
            // Catches Exception broadly, so HTTP errors and cast failures are printed and the
            // method returns normally.
            e.printStackTrace()
        }
    }

}
