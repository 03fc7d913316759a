/*
 * Implements the calendar repository by calling two authenticated REST APIs (one for calendar
 * connection and scheduling, one named firebird for meeting data) and converting their responses
 * through ApiDataMapper. Most methods wrap their calls in try/catch and rethrow a retrofit
 * HttpException as a domain error: mapServerError for the calendar API, mapFirebirdError for the
 * firebird API. Date ranges are formatted by the mapper before they are sent. Empty or null
 * response bodies usually become empty lists or null results. The class holds no state beyond its
 * three injected collaborators.
 */
package net.evvotec.anymeeting.calendar.data.repository

import am.webrtc.audio.ChatLogBuilder
import net.evvotec.anymeeting.EnvConfig
import net.evvotec.anymeeting.calendar.data.datasource.rest.CalendarAuthenticatedApi
import net.evvotec.anymeeting.calendar.data.datasource.rest.FirebirdAuthenticatedApi
import net.evvotec.anymeeting.calendar.data.model.calendar.CalendarSignUpConfirmation
import net.evvotec.anymeeting.calendar.data.model.calendar.ConnectImpersonateRequest
import net.evvotec.anymeeting.calendar.data.model.calendar.ScheduleMeetingRequest
import net.evvotec.anymeeting.calendar.data.model.calendar.UserCalendarStatus
import net.evvotec.anymeeting.calendar.data.model.firebird.MeetingParamsRequest
import net.evvotec.anymeeting.calendar.data.model.mapper.ApiDataMapper
import net.evvotec.anymeeting.calendar.domain.model.calendar.CalendarConfirmSignUp
import net.evvotec.anymeeting.calendar.domain.model.calendar.MeetingHistoryData
import net.evvotec.anymeeting.calendar.domain.model.calendar.MeetingsHistoryRequest
import net.evvotec.anymeeting.calendar.domain.model.calendar.ScheduledMeetingsRequest
import net.evvotec.anymeeting.calendar.domain.model.conference.HistoryMeeting
import net.evvotec.anymeeting.calendar.domain.model.conference.ScheduledMeeting
import net.evvotec.anymeeting.calendar.domain.repository.ICalendarApiRepository
import retrofit2.HttpException

class CalendarApiRepository(
    private val firebirdAuthenticatedApi: FirebirdAuthenticatedApi,
    private val calendarAuthenticatedApi: CalendarAuthenticatedApi,
    private val mapper: ApiDataMapper
) : ICalendarApiRepository {

    override suspend fun confirmCalendarSignUp(signUp: CalendarConfirmSignUp) {
        try {
            val confirmation = CalendarSignUpConfirmation(
                signUp.state,
                signUp.code
            )
            calendarAuthenticatedApi.confirmConnection(confirmation)
        } catch (e: HttpException) {
            // The mapper builds the error from the HTTP failure; other exception types pass
            // through unmapped.
            throw mapper.mapServerError(e)
        }
    }

    override suspend fun connectImpersonateAccount(email: String): UserCalendarStatus {
        try {
            val request = ConnectImpersonateRequest(email)
            return calendarAuthenticatedApi.connectImpersonate(request)
        } catch (e: HttpException) {
            throw mapper.mapServerError(e)
        }
    }

    override suspend fun getCalendarSignUpUrl(): String? {
        try {
            val response = calendarAuthenticatedApi.getSignUpUrl()
            // A null response body yields null rather than an error.
            return response?.url
        } catch (e: HttpException) {
            throw mapper.mapServerError(e)
        }
    }

    override suspend fun getScheduledMeetings(request: ScheduledMeetingsRequest): List<ScheduledMeeting> {
        try {
            // Both bounds go through the same mapper formatting, so the API receives them in one
            // consistent textual form.
            val requestAfter = mapper.formatDate(request.startsAfter)
            val requestBefore = mapper.formatDate(request.startsBefore)
            val result = firebirdAuthenticatedApi.getScheduledMeetings(requestAfter, requestBefore)

            // A null response or null data list becomes an empty list, and mapNotNull drops every
            // item the mapper returns null for.
            return result?.data.orEmpty().mapNotNull(mapper::toScheduledMeeting)
        } catch (e: HttpException) {
            throw mapper.mapFirebirdError(e)
        }
    }

    /**
     * This call has no try/catch, so an HttpException reaches the caller unmapped, unlike the
     * neighbouring methods.
     */
    override suspend fun isCalendarRegistered() = calendarAuthenticatedApi.getConnection()

    override suspend fun disconnectCalendar() {
        try {
            calendarAuthenticatedApi.deleteConnection()
        } catch (e: HttpException) {
            throw mapper.mapServerError(e)
        }
    }

    override suspend fun getMeetingHistoryData(meeting: HistoryMeeting): MeetingHistoryData {
        try {
            // The non-null assertion turns a null body into a NullPointerException, which the
            // HttpException handler does not catch.
            val info = firebirdAuthenticatedApi.getMeetingHistoryDetails(meeting.accessCode)!!

            return MeetingHistoryData(
                attendees = mapper.toAttendeeInfos(info.participants),
                recordingUrl = info.meetingRecording?.url?.let {
                    // The recording URL is merged with the environment base URL; it stays null
                    // when there is no recording or the recording has no URL.
                    ChatLogBuilder.merge(EnvConfig.baseUrl, it)
                },
                notes = info.notes,
                recordingVisibilityStatus = info.recordingVisibilityStatus,
                notesVisibilityStatus = info.notesVisibilityStatus
            )
        } catch (e: HttpException) {
            throw mapper.mapFirebirdError(e)
        }
    }

    override suspend fun isImpersonateAccountExist(): Boolean {
        try {
            // Comparing with true makes a null status count as false.
            return calendarAuthenticatedApi.getImpersonationStatus() == true
        } catch (e: HttpException) {
            throw mapper.mapServerError(e)
        }
    }

    override suspend fun createNewMeetingWithParamsCode(request: MeetingParamsRequest): String {
        try {
            // A null response body fails here with a NullPointerException instead of a mapped
            // error.
            val params = firebirdAuthenticatedApi.updateMeetingParams(request)!!.data
            return params.meetingCode
        } catch (e: HttpException) {
            throw mapper.mapFirebirdError(e)
        }
    }

    override suspend fun endMeeting(meetingCode: String) {
        try {
            // The session id from the current meeting info is needed to update the status, so this
            // lookup must come first.
            val response = firebirdAuthenticatedApi.getMeetingInfo(meetingCode)
            firebirdAuthenticatedApi.updateMeetingStatus(
                meetingCode,
                response!!.data.sessionId,
                3
            )
        } catch (e: Exception) {
            // Every exception, including HTTP failures and a null meeting info, is only printed,
            // so the caller cannot tell whether the meeting ended.
            e.printStackTrace()
        }
    }

    override suspend fun getActiveMeetingCode(): String? {
        try {
            val meetingInfo = firebirdAuthenticatedApi.getActiveMeeting()?.data

            return meetingInfo?.meetingCode

        } catch (e: HttpException) {
            // 404 means there is no active meeting
            if (e.code() == 404) {
                return null
            }

            // Any HTTP code other than 404 is converted to a firebird domain error.
            throw mapper.mapFirebirdError(e)
        }
    }

    override suspend fun getMeetingsHistory(request: MeetingsHistoryRequest): List<HistoryMeeting> {
        try {
            val requestAfter = mapper.formatDate(request.startsAfter)
            val requestBefore = mapper.formatDate(request.startsBefore)
            // The last two arguments are fixed at 100 and null for every request.
            val result = firebirdAuthenticatedApi.getMeetingHistory(requestAfter, requestBefore, 100, null)

            // A null result is mapped as an empty list, so the caller always gets a list.
            return mapper.toHistoryMeetings(result.orEmpty())
        } catch (e: HttpException) {
            throw mapper.mapFirebirdError(e)
        }
    }

    override suspend fun scheduleMeeting(request: ScheduleMeetingRequest): ScheduledMeeting? {
        try {
            val response = calendarAuthenticatedApi.scheduleMeeting(request)
            // A null response yields null instead of a mapped meeting.
            return response?.let(mapper::toScheduledMeeting)
        } catch (e: HttpException) {
            throw mapper.mapServerError(e)
        }
    }

    /**
     * The try is used as an expression body: its value is the mapped attendee list, and the fixed
     * 200 is passed with every call.
     */
    override suspend fun getMeetingAttendeesData(meetingCode: String) = try {
        val response = firebirdAuthenticatedApi.getMeetingParticipants(meetingCode, 200)
        mapper.toAttendeeInfos(response)
    } catch (e: HttpException) {
        throw mapper.mapFirebirdError(e)
    }
}
