/*
 * Holds the meetingCode that Gson reads from a JSON response body.
 */
package net.evvotec.anymeeting.calendar.data.model.firebird

import com.google.gson.annotations.SerializedName

data class MeetingParamsResponse(
    @SerializedName("meetingCode") var meetingCode: String
)
