/*
 * Holds optional calendar details for a meeting request: an external event id, start and end
 * times, and the invitees.
 */
package net.evvotec.calendar.data.model.firebird

import com.google.gson.annotations.SerializedName

data class MeetingParamsCalendarRequest(
    @SerializedName("externalEventId")
    val externalEventId: String?,
    @SerializedName("startTime") val startTime: String?,
    @SerializedName("endTime") val endTime: String?,
    @SerializedName("attendees") val attendees: List<MeetingParamsAttendeeRequest>?,
){
    /**
     * Builds an all-null instance; Gson drops null fields by default, so this serializes as an
     * empty object.
     */
    constructor(): this(null, null, null, null)

}
