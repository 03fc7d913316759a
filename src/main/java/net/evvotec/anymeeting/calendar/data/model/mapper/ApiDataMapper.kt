/*
 * Converts server responses into the app's meeting models and turns failed HTTP calls into meeting
 * errors. History and scheduled entries both use one shared GMT date parser, which turns
 * timestamps into epoch milliseconds, and the same duration rule: a missing end time counts as
 * now. Scheduled entries are also filtered by session status and end time, and their conference
 * URL is trimmed to a link on the service's own host. The error mappers wrap a response into
 * MeetingHostException and pick the error type from the status code or the body text.
 */
package net.evvotec.anymeeting.calendar.data.model.mapper

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern
import net.evvotec.anymeeting.EnvConfig
import net.evvotec.anymeeting.calendar.data.model.common.HistoryMeetingData
import net.evvotec.anymeeting.calendar.data.model.common.MeetingHost
import net.evvotec.anymeeting.calendar.data.model.common.ScheduledMeetingData
import net.evvotec.anymeeting.calendar.data.model.firebird.MeetingHistoryDetails
import net.evvotec.anymeeting.calendar.domain.model.conference.AttendeeInfo
import net.evvotec.anymeeting.calendar.domain.model.conference.ExternalMeetingType
import net.evvotec.anymeeting.calendar.domain.model.conference.HistoryMeeting
import net.evvotec.anymeeting.calendar.domain.model.conference.ScheduledMeeting
import net.evvotec.anymeeting.extensions.ui.resources.StringObjectWrapper
import net.evvotec.anymeeting.meeting.domain.exceptions.MeetingError
import net.evvotec.anymeeting.meeting.domain.exceptions.MeetingHostException
import retrofit2.HttpException

class ApiDataMapper {
	// Finds a link to the service's own host inside a conference URL, skipping account and signup pages
	private val urlPattern = Pattern.compile(
		".*((?:http|https)://(?:.*\\.)?${EnvConfig.host}(?!/(?:signup|accountmanager|admingateway|webconference|piid=))(?:[/\\?](?:(?:[a-zA-Z0-9[\u00A0-\uD7FF\uF900-\uFDCF\uFDF0-\uFFEF\uD800\uDC00-\uD83F\uDFFD\uD840\uDC00-\uD87F\uDFFD\uD880\uDC00-\uD8BF\uDFFD\uD8C0\uDC00-\uD8FF\uDFFD\uD900\uDC00-\uD93F\uDFFD\uD940\uDC00-\uD97F\uDFFD\uD980\uDC00-\uD9BF\uDFFD\uD9C0\uDC00-\uD9FF\uDFFD\uDA00\uDC00-\uDA3F\uDFFD\uDA40\uDC00-\uDA7F\uDFFD\uDA80\uDC00-\uDABF\uDFFD\uDAC0\uDC00-\uDAFF\uDFFD\uDB00\uDC00-\uDB3F\uDFFD\uDB44\uDC00-\uDB7F\uDFFD&&[^\u00A0[\u2000-\u200A]\u2028\u2029\u202F\u3000]];/\\?:@&=#~\\-\\.\\+!\\*'\\(\\),_\\$])|(?:%[a-fA-F0-9]{2}))*)?).*",
		    Pattern.CASE_INSENSITIVE or Pattern.DOTALL
	)

	/**
	 * One instance is shared by parseTimeMillis and formatDate, so parsed and formatted values use
	 * the same pattern and the GMT zone.
	 */
	private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).apply {
		timeZone = TimeZone.getTimeZone("GMT")
	}

	/**
	 * Null input, or any value the format cannot parse, gives 0; callers read 0 as "no time".
	 */
	private fun String?.parseTimeMillis(): Long {
		if (this == null) return 0
		return try {
			dateFormat.parse(
				// Longer values carry fractional seconds; keep only the seconds part and the zone offset
				if (this.length > DATE_LENGTH) {
					// A value over 26 characters keeps its first 19 (DATE_LENGTH - 7) before the
					// first "+", then gets "+" and the text after it added back; a too-short head
					// makes substring throw, which yields 0.
					this.split("+").getOrNull(0)
						?.substring(0, DATE_LENGTH - 7)
						.plus("+${this.split("+").getOrNull(1)}")
				} else {
					this
				}
			)?.time ?: 0
		} catch (e: Exception) {
			0
		}
	}

	fun formatDate(date: Date): String = dateFormat.format(date)


	fun toHistoryMeetings(list: List<HistoryMeetingData>): ArrayList<HistoryMeeting> {
		val result = arrayListOf<HistoryMeeting>()
		list.forEach {
			// Entries lacking an access code, start or end are dropped entirely, not filled with
			// defaults.
			if (listOf(it.accessCode, it.startTime, it.endTime).contains(null)) return@forEach

			val roomId = it.accessCode ?: ""
			val startTime = it.startTime.parseTimeMillis()

			var endTime = it.endTime.parseTimeMillis()
			// A start that could not be parsed gives duration 0; an unparsed end counts as now, so
			// start 1000 and end 0 gives now minus 1000.
			val duration = if (startTime > 0) {
				if(endTime <= 0) {
					 endTime = System.currentTimeMillis()
				}
				endTime - startTime
			} else {
				0
			}
			val meeting = HistoryMeeting(
				meetingTitle = StringObjectWrapper(it.title ?: ""),
				startTime = startTime,
				duration = duration,
				isOrganizer = it.isHost ?: false,
				accessCode = roomId,
				isHost = it.isHost ?: false,
				hostName = it.host?.displayName.orEmpty(),
				hostEmail = it.host?.email.orEmpty(),
				organizerName = pickHostName(it.isHost, it.host),
				participantsCount = it.participantsCount ?: 0,
				hasNotes = it.hasNotes ?: false,
				hasMessages = it.hasMessages ?: false,
				hasVirtualAssist = it.hasVirtualAssist ?: false,
				hasRecording = it.hasRecording ?: false
			)
			result.add(meeting)
		}
		return result
	}

	/**
	 * Returns null for meetings that should not be listed; otherwise builds the domain model from
	 * the raw fields.
	 */
	fun toScheduledMeeting(meeting: ScheduledMeetingData): ScheduledMeeting? {
		val startTime = meeting.startTime.parseTimeMillis()
		val endTime = meeting.endTime.parseTimeMillis()
		// NotStarted, None or a missing status is dropped once its end is past, including an
		// unparsed end of 0; Archived and Completed are always dropped, and any other status such
		// as Active is kept whatever its times.
		when (meeting.meetingProperties?.sessionStatus) {
			"NotStarted" -> if (endTime < System.currentTimeMillis()) {
				return null
			}
			"Archived", "Completed" -> return null
			"None", null -> if (endTime < System.currentTimeMillis()) {
				return null
			}
		}

		val rawAccessCode = meeting.meetingProperties?.accessCode
		val conferenceUrl = meeting.conferenceUrl?.let {
			val matcher = urlPattern.matcher(it)
			// A match replaces the URL with group 1, the link on the service's host; a URL with no
			// such link is kept whole.
			if (matcher.matches()) {
				try {
					matcher.group(1)
				} catch (e: Exception) {
					null
				}
			} else {
				it
			}
		}

		// Without a code or a URL there is no way to join, so the meeting is not returned.
		if (rawAccessCode == null && conferenceUrl == null) {
			return null
		}

		val isHost = meeting.isHost ?: false
		val meetingTitle = meeting.title?.let { StringObjectWrapper(it) }
		val isStarted = meeting.meetingProperties?.sessionStatus == "Active"
		// Same rule as history: unparsed start gives 0, unparsed end is measured up to now.
		val duration = if (startTime <= 0) {
			0
		} else {
			(if (endTime <= 0) System.currentTimeMillis() else endTime) - startTime
		}
		val organizerName = pickHostName(meeting.isHost, meeting.host)
		val phoneCall = meeting.meetingProperties?.type == "PhoneConference"
		val organizerEmail = meeting.host?.email
		// Provider names are compared in lowercase, so letter case from the server does not
		// matter; unknown or missing names become OTHER.
		val externalMeetingType = when (meeting.conferenceProvider?.lowercase(Locale.US)) {
			"anymeeting" -> ExternalMeetingType.ANYMEETING
			"ascendmeeting" -> ExternalMeetingType.ASCEND_MEETINGS
			"bluejeans" -> ExternalMeetingType.BLUE_JEANS
			"gomeet" -> ExternalMeetingType.ONLINE_MEETING
			"gotomeeting" -> ExternalMeetingType.GO_TO_MEETING
			"googlemeet" -> ExternalMeetingType.GOOGLE_MEET
			"univergebluemeet" -> ExternalMeetingType.BLUE_MEET
			"microsoftteams" -> ExternalMeetingType.TEAMS
			"webex" -> ExternalMeetingType.WEBEX
			"zoom" -> ExternalMeetingType.ZOOM
			else -> ExternalMeetingType.OTHER
		}
		val password = meeting.meetingProperties?.password
		val externalEventId = meeting.externalEventId
		val organiserShortCode = meeting.host?.shortcut
		val attendees = meeting.attendees?.map {
			AttendeeInfo(
				email = it.email,
				name = it.name
			)
		}
		return ScheduledMeeting(
			meetingTitle =  meetingTitle,
			startTime =  startTime,
			duration =  duration,
			organizerName =  organizerName,
			isOrganizer =  isHost,
			isStarted =  isStarted,
			isPhoneCall =  phoneCall,
			meetingUrl =  conferenceUrl,
			externalEmail =  organizerEmail,
			externalMeetingType =  externalMeetingType,
			meetingCode =  rawAccessCode,
			meetingPassword =  password,
			externalEventId =  externalEventId,
			shortcut =  organiserShortCode,
			attendees = attendees
		)
	}

	companion object {
		/**
		 * Length beyond which a timestamp is taken to carry extra fractional digits; 26 - 7 = 19
		 * characters of date and time are kept.
		 */
		private const val DATE_LENGTH = 26
		/**
		 * Compared for exact equality with the whole error body text.
		 */
		private const val SERVER_RESPONSE_NO_SUCH_MEETING = "No active meeting found"
	}


		/**
		 * A null list gives an empty set and null entries are skipped; a missing host or phone
		 * flag counts as false.
		 */
		fun toAttendeeInfos(participants: List<MeetingHistoryDetails.MeetingParticipant?>?): Collection<AttendeeInfo> {
			return participants?.filterNotNull()?.map {
				AttendeeInfo(
					email = it.email,
					name = it.name,
					isHost = it.isHost ?: false,
					isPhoneCaller = it.isPhoneCaller ?: false
				)
			} ?: emptySet()
		}

		/**
		 * Only a response with a body of details is wrapped; without a response the original
		 * exception is returned unchanged.
		 */
		fun mapFirebirdError(httpException: HttpException): HttpException {
			httpException.response()?.let {
				// Reading the body consumes it; a null body becomes the text "null", which never
				// matches the not-found message.
				val serverResponse =  it.errorBody()?.string().toString()
				return MeetingHostException(
					when {
						// Status codes are checked before the body text, so a 401 or 302 wins even
						// when the body says no meeting was found.
						it.code() == 401 -> MeetingError(MeetingError.Type.NOT_AUTHORIZED)
						it.code() == 302 -> MeetingError(MeetingError.Type.ALREADY_STARTED)
						serverResponse == SERVER_RESPONSE_NO_SUCH_MEETING -> MeetingError(MeetingError.Type.NOT_FOUND)
						else -> MeetingError(MeetingError.Type.SERVER_ERROR)
					},
					it
				)
			}
			return httpException
		}

		/**
		 * Any response, whatever its status, becomes a generic server error.
		 */
		fun mapServerError(httpException: HttpException): HttpException = httpException.response()?.let {
			MeetingHostException(MeetingError(MeetingError.Type.SERVER_ERROR), it)
		} ?: httpException

		/**
		 * Gives null when the user hosts the meeting, including when isHost is true; a null flag
		 * counts as participant. Otherwise uses the host's display name, then their email,
		 * skipping blank values, and null if both are blank.
		 */
		private fun pickHostName(isHost: Boolean?, host: MeetingHost?): String? {
			val isParticipant = isHost != true

			return if (isParticipant) {
				host?.displayName.takeUnless { name -> name.isNullOrBlank() }
					?: host?.email.takeUnless { email -> email.isNullOrBlank() }
			} else {
				null
			}
		}
}
