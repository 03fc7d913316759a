/*
 * Holds one invitee's email and display name; both are required and non-null.
 */
package net.evvotec.calendar.data.model.firebird

import com.google.gson.annotations.SerializedName

data class MeetingParamsAttendeeRequest(
    @SerializedName("email") val email: String,
    @SerializedName("name") val name: String,
)
