/*
 * Holds the fields of a meeting request, which Gson writes under the annotated JSON keys, with the
 * calendar object nested under "calendar".
 */
package net.evvotec.anymeeting.calendar.data.model.firebird

import com.google.gson.annotations.SerializedName

data class MeetingParamsRequest(
    @SerializedName("title") private val title: String,
    @SerializedName("scheduled") private val scheduled: Boolean,
    @SerializedName("enableMeetingPassword") private val enableMeetingPassword: Boolean,
    @SerializedName("calendar") private val meetingParamsCalendarRequest: MeetingParamsCalendarRequest?
) {
    /**
     * Shorthand for callers that give only a title and a calendar: scheduled is sent as false and
     * enableMeetingPassword as true.
     */
    constructor(title: String, meetingParamsCalendarRequest: MeetingParamsCalendarRequest?) :
        this(title, false, true, meetingParamsCalendarRequest)
}
