/*
 * Carries one attendee's required email and name, serialized by Gson under those same keys.
 */
package net.evvotec.anymeeting.calendar.data.model.firebird

import com.google.gson.annotations.SerializedName

data class MeetingParamsAttendeeRequest(
    @SerializedName("email")
    val email: String,
    @SerializedName("name")
    val name: String,
)
