/*
 * Implements the meeting repository on top of two injected REST clients: one hosts meetings, the
 * other handles calendar sign-up and status. Each method makes one or two suspend calls, then
 * casts or maps the response data into the type the domain layer expects. HTTP failures are
 * usually converted into domain exceptions through the mapper. A few calls return defaults instead
 * of throwing: an absent active meeting becomes null, and status lookups fall back to an empty
 * status or false. No state is kept between calls apart from the injected clients and mapper.
 */
package net.evvotec.calendar.data.repository

import java.util.Calendar
import javax.inject.Inject
import net.evvotec.calendar.data.datasource.rest.CalendarApi
import net.evvotec.calendar.data.datasource.rest.FirebirdHostApi
import net.evvotec.calendar.data.model.calendar.CalendarSignUpConfirmation
import net.evvotec.calendar.data.model.calendar.CalendarSignUpUrl
import net.evvotec.calendar.data.model.calendar.ConnectImpersonateRequest
import net.evvotec.calendar.data.model.calendar.UserCalendarStatus
import net.evvotec.calendar.data.model.firebird.MeetingInfo
import net.evvotec.calendar.data.model.firebird.MeetingParamsRequest
import net.evvotec.calendar.data.model.firebird.MeetingParamsResponse
import net.evvotec.calendar.data.model.mapper.ApiDataMapper
import net.evvotec.calendar.domain.MeetingError
import net.evvotec.calendar.domain.MeetingHostException
import net.evvotec.calendar.domain.model.calendar.CalendarConfirmSignUp
import net.evvotec.calendar.domain.model.conference.ScheduledMeetingData
import net.evvotec.calendar.domain.repository.IMeetingApiRepository
import retrofit2.HttpException

class MeetingApiRepository @Inject constructor(
	private val firebirdHostApi: FirebirdHostApi,
	private val calendarApi: CalendarApi,
	private val mapper: ApiDataMapper
) : IMeetingApiRepository {

	/**
	 * Requests today's meetings using a window from local midnight to 23:59:59 of the current day,
	 * with both ends formatted by the mapper's server date format; for example, a call at 14:30
	 * covers that day from 00:00:00 to 23:59:59.
	 */
	override suspend fun getScheduledMeetings(): List<ScheduledMeetingData> {
		return try {
			val calendarStart = Calendar.getInstance()
			calendarStart.set(Calendar.HOUR_OF_DAY, 0)
			calendarStart.set(Calendar.MINUTE, 0)
			calendarStart.set(Calendar.SECOND, 0)
			val dateStart = calendarStart.time
			val calendarEnd = Calendar.getInstance()
			calendarEnd.set(Calendar.HOUR_OF_DAY, 23)
			calendarEnd.set(Calendar.MINUTE, 59)
			calendarEnd.set(Calendar.SECOND, 59)
			val dateEnd = calendarEnd.time
			val startDate = mapper.serverDateFormat.format(dateStart)
			val endDate = mapper.serverDateFormat.format(dateEnd)

			val response = firebirdHostApi.getScheduledMeetings(startDate, endDate)
			mapper.toScheduledMeetingData(response.data)

		} catch (e: HttpException) {
			// If the exception carries a response, its error body text picks the error type. Only
			// the exact text "No active meeting found" gives NOT_FOUND, and anything else,
			// including a missing body, gives SERVER_ERROR. Without a response, the original
			// exception is rethrown.
			e.response()?.let { item ->

				val error = item.errorBody()?.string().toString()
				throw MeetingHostException(
					when (error) {
						"No active meeting found" -> MeetingError(MeetingError.Type.NOT_FOUND)
						else -> MeetingError(MeetingError.Type.SERVER_ERROR)
					}, item
				)
			} ?: throw e
		}
	}

	/**
	 * Ending a meeting needs its session id, so the meeting info is fetched first. Its session id
	 * is then passed to endMeeting with the code and a fixed status id.
	 */
	override suspend fun cancelMeeting(meetingCode: String) {
		try {
			val meetingInfo = firebirdHostApi.getMeetingInfo(meetingCode)
			val sessionId = (meetingInfo.data as MeetingInfo).sessionId
			firebirdHostApi.endMeeting(
				meetingCode = meetingCode,
				sessionId = sessionId,
				statusId = SEND_EMAIL_AND_CANCEL_EVENT
			)

		} catch (ex: Exception) {
			// Every failure, including the cast above when data is not MeetingInfo, is
			// printed and rethrown, so callers learn that the meeting did not end.
			ex.printStackTrace()
			throw ex

		}
	}

	/**
	 * Starts a meeting with the given parameters and returns the meeting code from the response
	 * data.
	 */
	override suspend fun fetchMeetingUrl(meetingParams: MeetingParamsRequest): String {
		return try {
			val meetingResponse = firebirdHostApi.meetingStartWithParams(meetingParams)
			(meetingResponse.data as MeetingParamsResponse).meetingCode
		} catch (e: HttpException) {
			throw mapper.toMeetingHostException(e)
		}
	}

	override suspend fun confirmCalendarSignUp(signUp: CalendarConfirmSignUp) {
		try {
			val requestBody = CalendarSignUpConfirmation(signUp.state, signUp.code)
			calendarApi.confirmSignUp(requestBody)

		} catch (e: HttpException) {
			throw mapper.toServerErrorException(e)
		}
	}

	/**
	 * Gets the status by sending the email in a connect-impersonate request and returns the API's
	 * status unchanged.
	 */
	override suspend fun getCalendarStatus(email: String): UserCalendarStatus {
		return try {
			val requestBody = ConnectImpersonateRequest(email)
			calendarApi.connectImpersonateAccount(impersonateRequest = requestBody)

		} catch (e: HttpException) {
			throw mapper.toServerErrorException(e)
		}
	}

	override suspend fun getMeetingLink(): String? {
		return try {
			val meetingResponse = firebirdHostApi.getActiveMeeting()
			(meetingResponse.data as MeetingInfo).meetingCode
		} catch (e: HttpException) {
			// A 404 here means no meeting is active, so the caller gets null rather than an
			// exception; every other HTTP code becomes a host exception.
			when (e.code()) {
				404 -> {
					null
				}
				else -> {
					throw mapper.toMeetingHostException(e)
				}
			}
		}
	}

	override suspend fun getCalendarSignUpUrl(): String? {
		return try {
			(calendarApi.getCalendarSignUpUrl() as CalendarSignUpUrl).getUrl()
		} catch (e: HttpException) {
			throw mapper.toServerErrorException(e)
		}
	}

	/**
	 * Any failure, not only HTTP errors, is swallowed and replaced by a default-constructed
	 * status, so this call never throws to its caller.
	 */
	override suspend fun getUserCalendarStatus(): UserCalendarStatus {
		return try {
			calendarApi.getUserCalendarStatus()
		} catch (e: Exception) {
			e.printStackTrace()
			UserCalendarStatus()
		}
	}

	override suspend fun isImpersonateAccountExist(): Boolean {
		return try {
			calendarApi.isImpersonateAccountExist()
		} catch (e: HttpException) {
			throw mapper.toServerErrorException(e)
		}
	}

	/**
	 * Treats the calendar as registered only when the fetched status names a provider; any failure
	 * counts as not registered.
	 */
	suspend fun isCalendarRegistered(): Boolean {
		return try {
			val userCalendarStatus: UserCalendarStatus =
				calendarApi.getUserCalendarStatus()
			userCalendarStatus.getCalendarProvider() != null
		} catch (ex: Exception) {
			ex.printStackTrace()
			false
		}
	}

	companion object {

		/**
		 * Status id sent with endMeeting whenever a meeting is cancelled.
		 */
		private const val SEND_EMAIL_AND_CANCEL_EVENT = 3
	}
}
