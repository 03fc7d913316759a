/*
 * Converts meeting models into request objects. The companion function copies scheduling form
 * input field by field into a schedule request. The instance method turns a scheduled meeting into
 * a meeting-params request whose calendar part holds the external event id, UTC start and end
 * strings, and the attendees.
 */
package net.evvotec.anymeeting.calendar.ui.model.mapper

import android.content.Context
import net.evvotec.anymeeting.calendar.data.model.calendar.MeetingParticipant
import net.evvotec.anymeeting.calendar.data.model.calendar.ScheduleMeetingRequest
import net.evvotec.anymeeting.calendar.data.model.firebird.MeetingParamsAttendeeRequest
import net.evvotec.anymeeting.calendar.data.model.firebird.MeetingParamsCalendarRequest
import net.evvotec.anymeeting.calendar.data.model.firebird.MeetingParamsRequest
import net.evvotec.anymeeting.calendar.domain.model.conference.ScheduledMeeting
import net.evvotec.anymeeting.calendar.ui.model.NewMeetingInfo
import net.evvotec.anymeeting.common.ui.MeetingIntentParser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class CalendarDataMapper(appContext: Context) {
    val context = appContext
    private val dateFormat = SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        Locale.US
    ).apply {
        // The 'Z' in the pattern is literal text, so the zone is fixed to GMT to make it match: 0
        // ms formats as 1970-01-01T00:00:00.000Z.
        timeZone = TimeZone.getTimeZone("GMT")
    }
    private val meetingIntentParser = MeetingIntentParser()

    companion object {
        // Static, so a schedule request can be built without a mapper or Context; each invitee
        // becomes a participant with name first, then e-mail.
        @JvmStatic
        fun toScheduleMeetingRequest(info: NewMeetingInfo): ScheduleMeetingRequest {
            return ScheduleMeetingRequest(
                title = info.title,
                startTime = info.startTime,
                endTime = info.endTime,
                attendees = info.attendees.map {
                    MeetingParticipant(it.name, it.email)
                },
                description = info.description,
                password = info.password
            )
        }
    }

    fun toMeetingParamsRequest(
        data: ScheduledMeeting,
        buttonCode: String?,
    ): MeetingParamsRequest {

        with (dateFormat) {
            val startTime = format(Date(data.startTime))
            // The end is start plus duration, both read as epoch milliseconds by Date; start 0
            // with duration 3600000 gives 1970-01-01T01:00:00.000Z.
            val endTime = format(Date(data.startTime + data.duration))

            // Attendees without an e-mail are skipped; a missing name falls back to the e-mail
            val attendees: ArrayList<MeetingParamsAttendeeRequest>? =
                data.attendees?.mapNotNullTo(ArrayList()) {
                    val email = it.email ?: return@mapNotNullTo null
                    MeetingParamsAttendeeRequest(email, it.name ?: email)
                }

            // attendees is null, not empty, when the meeting has no attendee collection.
            val calendar = MeetingParamsCalendarRequest(
                externalEventId = data.externalEventId,
                startTime = startTime,
                endTime = endTime,
                attendees = attendees,
            )

            // The title carries the button code, or an empty string when it is null; the meeting's
            // own title is not sent.
            return MeetingParamsRequest(
                title = buttonCode ?: "",
                meetingParamsCalendarRequest = calendar
            )
        }
    }
}
