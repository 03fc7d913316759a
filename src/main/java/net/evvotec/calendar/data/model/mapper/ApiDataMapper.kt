/*
 * Turns Retrofit HTTP failures into MeetingHostException values and turns server meeting records
 * into ScheduledMeetingData. Error mapping picks a MeetingError type from the status code first
 * and the error body text second. If no response is attached, the original exception is returned.
 * Meeting mapping parses each start and end time with the shared formatter. It keeps only meetings
 * that start today, drops archived, completed or already ended unstarted ones, and requires an
 * access code or link before copying the remaining fields.
 */
package net.evvotec.calendar.data.model.mapper

import android.text.format.DateUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import net.evvotec.calendar.data.model.firebird.ScheduledMeeting
import net.evvotec.calendar.domain.MeetingError
import net.evvotec.calendar.domain.MeetingHostException
import net.evvotec.calendar.domain.model.conference.AttendeeInfo
import net.evvotec.calendar.domain.model.conference.ExternalMeetingType
import net.evvotec.calendar.domain.model.conference.ScheduledMeetingData
import net.evvotec.calendar.ui.util.extensions.meetingCodePattern
import retrofit2.HttpException

class ApiDataMapper {

    /**
     * The zone offset in the text decides the instant, so 09:30:00+0200 parses to 07:30:00 GMT;
     * the GMT zone only applies when formatting.
     */
    internal val serverDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).also {
        it.timeZone = TimeZone.getTimeZone("GMT")
    }

    /**
     * Status code is checked before the body, so a 401 whose body says no active meeting still
     * maps to NOT_AUTHORIZED; an unmatched code and body give SERVER_ERROR.
     */
    fun toMeetingHostException(exception: HttpException): Exception {
        val response = exception.response() ?: return exception
        // Reading the body consumes it. A missing body becomes the text "null", which matches no
        // case below.
        val errorBodyString = response.errorBody()?.string().toString()
        return MeetingHostException(
            meetingError = when {
                response.code() == 401 -> MeetingError(MeetingError.Type.NOT_AUTHORIZED)
                response.code() == 302 -> MeetingError(MeetingError.Type.ALREADY_STARTED)
                errorBodyString == "No active meeting found" -> MeetingError(MeetingError.Type.NOT_FOUND)
                else -> MeetingError(MeetingError.Type.SERVER_ERROR)
            },
            response = response
        )
    }

    /**
     * Ignores status and body, so any exception that carries a response is reported as
     * SERVER_ERROR.
     */
    fun toServerErrorException(exception: HttpException): Exception {
        val response = exception.response() ?: return exception
        return MeetingHostException(
            meetingError = MeetingError(MeetingError.Type.SERVER_ERROR),
            response = response
        )
    }

    fun toScheduledMeetingData(meetings: List<ScheduledMeeting>): List<ScheduledMeetingData> {
        return meetings.mapNotNull { meeting ->
            val start = parseServerDate(meeting.startTime)
            // A missing or unparseable start becomes 0, the epoch, so such meetings fail this
            // check and are dropped.
            if (!DateUtils.isToday(start)) {
                return@mapNotNull null
            }

            val end = parseServerDate(meeting.endTime)
            val now = System.currentTimeMillis()

            // Meetings with any other status are kept regardless of their end time
            when (meeting.meetingProperties?.sessionStatus) {
                "Archived",
                "Completed" -> return@mapNotNull null
                null,
                "None",
                "NotStarted" -> {
                    // An unparseable end is 0, so an unstarted meeting without a valid end is
                    // always dropped here.
                    if (end < now) {
                        return@mapNotNull null
                    }
                }
                else -> {}
            }

            val accessCode = meeting.meetingProperties?.accessCode
            // A matching link is reduced to its first group, any other link is kept as is
            val meetingUrl = meeting.conferenceUrl?.let { url ->
                val matcher = meetingCodePattern.matcher(url)
                // matches() requires the whole link to fit the pattern, not just part of it.
                if (matcher.matches()) {
                    try {
                        matcher.group(1)
                    } catch (ex: Exception) {
                        // An unreadable group gives a null link, so the meeting then survives only
                        // if it has an access code.
                        null
                    }
                } else {
                    url
                }
            }

            // A meeting is kept only if it offers at least one way to join.
            if (accessCode == null && meetingUrl == null) {
                return@mapNotNull null
            }

            // Meetings kept for their status can still lack a valid end, and then duration runs to
            // the current time: start 10:00, no valid end, now 10:30 gives 1,800,000 ms. The
            // provider is lowercased with Locale.US, so matching ignores case, and a null or
            // unknown provider gives OTHER.
            ScheduledMeetingData(
                isOrganizer = meeting.isHost ?: false,
                meetingTitle = meeting.title,
                startTime = start,
                duration = if (start <= 0) 0 else (end.takeIf { it > 0 } ?: System.currentTimeMillis()) - start,
                organizer = meeting.host.let { host ->
                    if (meeting.isHost == true) {
                        // Meetings the user hosts show no organizer name.
                        null
                    } else {
                        // A null or blank display name falls back to the email, and when both are
                        // blank the result is null.
                        host?.displayName.takeIf { !it.isNullOrBlank() }
                            ?: host?.email.takeIf { !it.isNullOrBlank() }
                    }
                },
                isPhoneCall =
                    meeting.meetingProperties?.type == "PhoneConference",
                externalEmail = meeting.host?.email,
                externalMeetingType = when (meeting.conferenceProvider?.lowercase(Locale.US)) {
                    "anymeeting" -> ExternalMeetingType.ANYMEETING
                    "googlemeet" -> ExternalMeetingType.GOOGLE_MEET
                    "microsoftteams" -> ExternalMeetingType.TEAMS
                    "webex" -> ExternalMeetingType.WEBEX
                    "gotomeeting" -> ExternalMeetingType.GO_TO_MEETING
                    "zoom" -> ExternalMeetingType.ZOOM
                    "gomeet" -> ExternalMeetingType.ONLINE_MEETING
                    "univergebluemeet" -> ExternalMeetingType.BLUE_MEET
                    "bluejeans" -> ExternalMeetingType.BLUE_JEANS
                    else -> ExternalMeetingType.OTHER
                },
                meetingCode = accessCode,
                meetingPassword = meeting.meetingProperties?.password,
                externalEventId = meeting.externalEventId,
                shortcut = meeting.host?.shortcut,
                attendees = meeting.attendees?.map {
                    // A null list stays null, while a null entry still yields an AttendeeInfo with
                    // null fields.
                    AttendeeInfo(
                        email = it?.email,
                        name = it?.name
                    )
                },
                meetingUrl = meetingUrl
            )
        }
    }

    /**
     * Returns 0 instead of throwing for missing or unparseable text; callers treat 0 as no valid
     * time.
     */
    private fun parseServerDate(date: String?): Long {
        val time = try {
            date?.let { serverDateFormat.parse(it) }
        } catch (e: ParseException) {
            null
        }

        return time?.time ?: 0
    }
}
