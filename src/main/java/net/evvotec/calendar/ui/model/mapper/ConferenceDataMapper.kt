/*
 * Converts meeting data from the UI into the forms the server and the user need: join URLs, error
 * text and MeetingParamsRequest objects. The Context supplies string resources. A single
 * SimpleDateFormat, set to GMT, is created per instance and formats every request timestamp.
 */
package net.evvotec.calendar.ui.model.mapper

import android.content.Context
import android.net.Uri
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import net.serverdata.ringscape.R
import net.evvotec.calendar.EnvConfig
import net.evvotec.calendar.data.model.firebird.MeetingParamsAttendeeRequest
import net.evvotec.calendar.data.model.firebird.MeetingParamsCalendarRequest
import net.evvotec.calendar.data.model.firebird.MeetingParamsRequest
import net.evvotec.calendar.domain.MeetingError
import net.evvotec.calendar.ui.model.ScheduledMeetingData

class ConferenceDataMapper(private val context: Context) {

    /**
     * Formats in GMT with a literal Z, so 0 ms renders as 1970-01-01T00:00:00.000Z whatever the
     * device's time zone is.
     */
    private val dateFormat = SimpleDateFormat(DATE_FORMAT, Locale.US).apply {
        timeZone = TimeZone.getTimeZone(GMT)
    }

    fun buildUrl(
        path: String,
        meetingCode: String?,
        name: String?,
        email: String?,
        meetingPassword: String?
    ): String {
        return Uri.Builder().apply {
            scheme(HTTPS)
            authority(EnvConfig.getBaseDomain())
            appendPath(path)
            meetingCode?.let { appendQueryParameter(MEETING_CODE_KEY, it) }
            name?.let { appendQueryParameter(NAME_KEY, it) }
            email?.let { appendQueryParameter(EMAIL_KEY, it) }
            meetingPassword?.let { appendQueryParameter(MEETING_PASSWORD_KEY, it) }
        }.build().toString()
    }

    fun getErrorMessage(error: MeetingError): String? {
        // Only NO_INTERNET gets its own text, and every other error type falls back to the generic
        // unknown-error string.
        return if (error.type === MeetingError.Type.NO_INTERNET) context.getString(R.string.alert_no_internet_connection)
        else context.getString(R.string.error_unknown)
    }

    fun toMeetingParamsRequest(data: ScheduledMeetingData): MeetingParamsRequest {
        // A null title is sent as an empty string.
        val title = data.meetingTitle ?: EMPTY_STRING
        val startTime = dateFormat.format(Date(data.startTime))
        // The end time is start plus duration in milliseconds. For example, startTime 0 and
        // duration 3600000 format as 1970-01-01T01:00:00.000Z.
        val endTime = dateFormat.format(Date(data.startTime + data.duration))

        // Attendees without an email are dropped, and a missing name falls back to the email. A
        // null attendee list stays null rather than becoming empty.
        val attendees = data.attendees?.mapNotNull {
            it.email?.let { email -> MeetingParamsAttendeeRequest(email, it.name ?: email) }
        }

        val calendarRequest = MeetingParamsCalendarRequest(
            externalEventId = data.externalEventId,
            startTime = startTime,
            endTime = endTime,
            attendees = attendees
        )

        return MeetingParamsRequest(title, calendarRequest)
    }

    companion object {
        private const val GMT = "GMT"
        private const val HTTPS = "https"
        private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        private const val EMPTY_STRING = ""
        private const val MEETING_CODE_KEY = "meeting_code"
        private const val NAME_KEY = "name"
        private const val EMAIL_KEY = "email"
        private const val MEETING_PASSWORD_KEY = "meeting_password"
    }
}
