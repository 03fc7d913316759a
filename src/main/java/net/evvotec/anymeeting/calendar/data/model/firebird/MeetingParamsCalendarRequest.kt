/*
 * Request body tying a meeting to a calendar event, holding string times and an attendee list.
 */
package net.evvotec.anymeeting.calendar.data.model.firebird

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, and by default Gson omits null fields when serializing.
 */
data class MeetingParamsCalendarRequest(
    @SerializedName("externalEventId")
    val externalEventId: String?,

    @SerializedName("startTime")
    val startTime: String?,

    @SerializedName("endTime")
    val endTime: String?,

    @SerializedName("attendees")
    val attendees: List<MeetingParamsAttendeeRequest>?
)
