/*
 * Request body for a meeting: a title, scheduling and password flags, and calendar details sent
 * under the "calendar" key.
 */
package net.evvotec.calendar.data.model.firebird

import com.google.gson.annotations.SerializedName

/**
 * The secondary constructor fixes scheduled to false and enableMeetingPassword to true. Pass null
 * to leave out calendar data.
 */
data class MeetingParamsRequest(
    @SerializedName("title")
    val title: String,
    @SerializedName("scheduled")
    val scheduled: Boolean,
    @SerializedName("enableMeetingPassword")
    val enableMeetingPassword: Boolean,
    @SerializedName("calendar") val meetingParamsCalendarRequest: MeetingParamsCalendarRequest?,
) {
    // Unscheduled meeting with password protection enabled
    constructor(title: String, meetingParamsCalendarRequest: MeetingParamsCalendarRequest?) :
        this(title, false, true, meetingParamsCalendarRequest)
}
