/*
 * Turns Retrofit HTTP failures from the meeting server into meeting-specific exceptions, and turns
 * server meeting and attendant payloads into domain join and connection models. toMeetingException
 * parses the error body with the injected Gson into MeetingErrorResponse and chooses an error type
 * from its message text. mapHostException chooses a type from the status code, or else from the
 * raw body text. Both return the original exception unchanged when it carries no response.
 * toMeetingJoinInfo derives the status and URLs from MeetingInfo, while the companion's attendant
 * mapper copies fields and needs no instance.
 */
package net.evvotec.anymeeting.meeting.data.model.firebird.mapper

import com.google.gson.Gson
import net.evvotec.anymeeting.EnvConfig
import net.evvotec.anymeeting.meeting.data.model.MeetingErrorResponse
import net.evvotec.anymeeting.meeting.data.model.firebird.AttendantInfo
import net.evvotec.anymeeting.meeting.data.model.firebird.MeetingInfo
import net.evvotec.anymeeting.meeting.domain.exceptions.MeetingError
import net.evvotec.anymeeting.meeting.domain.exceptions.MeetingException
import net.evvotec.anymeeting.meeting.domain.exceptions.MeetingHostException
import net.evvotec.anymeeting.meeting.domain.model.conference.AttendConnectionInfo
import net.evvotec.anymeeting.meeting.domain.model.conference.AttendantConnectionInfo
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingJoinInfo
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingStatus
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Gson is used only to parse error bodies in toMeetingException.
 */
class FirebirdDataMapper(
    private val gson: Gson
) {
    fun toMeetingException(exception: HttpException): HttpException {
        exception.response()?.let { response ->
            // An error body that is not valid JSON is treated as absent
            val errorJson = response.errorBody()?.string()?.let {
                try {
                    JSONObject(it)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    null
                }
            }
            // When the body is missing or was not valid JSON, errorJson is null and toString()
            // yields "null". Gson then returns null for it, so the method falls back to
            // SERVER_ERROR.
            val meetingErrorResponse = gson.fromJson(
                errorJson.toString(),
                MeetingErrorResponse::class.java
            ) ?: return MeetingException(MeetingError(MeetingError.Type.SERVER_ERROR), response)
            // The three exact server messages are checked before the shared errorMessages set.
            // Only NOT_HOSTING carries the host name from the response data, and any other text
            // becomes SERVER_ERROR.
            val error = when (meetingErrorResponse.message) {
                "There is no active meeting for the given event key" ->
                    MeetingError(MeetingError.Type.NOT_HOSTING, meetingErrorResponse.data?.name)
                "There is no event associated with the given event key" ->
                    MeetingError(MeetingError.Type.WRONG_MEETING_URL)
                "The meeting associated with this meeting access code not found" ->
                    MeetingError(MeetingError.Type.WRONG_MEETING_CODE)
                in MeetingException.errorMessages ->
                    MeetingError(MeetingError.Type.NOT_FOUND)
                else ->
                    MeetingError(MeetingError.Type.SERVER_ERROR)
            }
            return MeetingException(error, response)
        }
        // This is reached only when response() is null, so no mapping is possible.
        return exception
    }

    fun mapHostException(exception: retrofit2.HttpException): retrofit2.HttpException {
        exception.response()?.let { response ->
            val errorBody = response.errorBody()?.string().toString()
            return MeetingHostException(
                when {
                    // Status codes are checked before the body, so a 401 whose body says "No
                    // active meeting found" still maps to NOT_AUTHORIZED.
                    response.code() == 401 ->
                        MeetingError(MeetingError.Type.NOT_AUTHORIZED)
                    response.code() == 302 ->
                        MeetingError(MeetingError.Type.ALREADY_STARTED)
                    errorBody == "No active meeting found" ->
                        MeetingError(MeetingError.Type.NOT_FOUND)
                    else ->
                        MeetingError(MeetingError.Type.SERVER_ERROR)
                },
                response
            )
        }
        return exception
    }

    fun toMeetingJoinInfo(info: MeetingInfo): MeetingJoinInfo {
        // The first matching branch wins, so a locked meeting with sessionStatusID 2 is LOCKED,
        // not ACTIVE. A meeting that has not started is NOT_STARTED whatever its session ID, and
        // IDs other than 2, 3 or 4 give NONE.
        val status = when {
            info.locked -> MeetingStatus.LOCKED
            !info.meetingStarted -> MeetingStatus.NOT_STARTED
            info.sessionStatusID == 2 -> MeetingStatus.ACTIVE
            info.sessionStatusID == 3 -> MeetingStatus.COMPLETED
            info.sessionStatusID == 4 -> MeetingStatus.ARCHIVED
            else -> MeetingStatus.NONE
        }
        val meetingUri = if (info.meetingServerURI != null &&
            !info.meetingServerURI.contains("://")
        ) {
            "https://${info.meetingServerURI}"
        } else {
            info.meetingServerURI
        }
        // Without a server-supplied login URL, the base URL is joined with the meeting code by a
        // slash.
        val meetingUrl = info.attendeeLoginUrl
            ?: "${EnvConfig.baseUrl}/${info.meetingCode}"
        // Phone numbers and PINs are always null from this source. An SFU meeting needs sfuEnabled
        // and a meetingType other than 3, and a null allowJoinBeforeHost counts as false.
        return MeetingJoinInfo(
            status = status,
            meetingServerUrl = meetingUri,
            attendeeLoginUrl = meetingUrl,
            meetingCode = info.meetingCode,
            hostDisplayName = info.hostDisplayName,
            title = info.title,
            phoneNumberFree = null,
            phoneNumberToll = null,
            presenterPIN = null,
            attendeePIN = null,
            isSfuMeeting = info.sfuEnabled && info.meetingType != 3,
            isStarted = info.meetingStarted,
            isLocked = info.locked,
            allowJoinRequests = info.allowJoinRequests,
            allowJoinBeforeHost = info.allowJoinBeforeHost ?: false,
            requiresPassword = info.requiresPassword
        )
    }

    companion object {
        /**
         * The nested AttendConnectionInfo is always built; when the source has none, all four of
         * its addresses are null.
         */
        fun toAttendantConnectionInfo(info: AttendantInfo): AttendantConnectionInfo {
            return AttendantConnectionInfo(
                meetingCode = info.meetingCode,
                attendantId = info.attendantId,
                attendantLoginId = info.attendantLoginId,
                isPresenter = info.isPresenter,
                attendantName = info.attendantName,
                attendantEmail = info.attendantEmail,
                attendantLocation = info.attendantLocation,
                attendantType = info.attendantType,
                token = info.token,
                isTrusted = info.isTrusted,
                isExternal = info.isExternal,
                attendConnectionInfo = AttendConnectionInfo(
                    webServerAddress = info.attendConnectionInfo?.webServerAddress,
                    mediaServerAddress = info.attendConnectionInfo?.mediaServerAddress,
                    screenSharingServerAddress = info.attendConnectionInfo?.screenSharingServerAddress,
                    webRTCGatewayServer = info.attendConnectionInfo?.webRTCGatewayServer
                )
            )
        }
    }
}
