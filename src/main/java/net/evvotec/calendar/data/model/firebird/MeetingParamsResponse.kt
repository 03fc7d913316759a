/*
 * Decodes a reply that carries a single meetingCode string from the "meetingCode" key.
 */
package net.evvotec.calendar.data.model.firebird

import com.google.gson.annotations.SerializedName

data class MeetingParamsResponse(
    @SerializedName("meetingCode")
    var meetingCode: String,
)
