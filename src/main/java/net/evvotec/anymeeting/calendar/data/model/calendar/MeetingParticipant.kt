/*
 * Name and email of one attendee, serialized by Gson; ScheduleMeetingRequest holds a list of
 * these.
 */
package net.evvotec.anymeeting.calendar.data.model.calendar

import com.google.gson.annotations.SerializedName

data class MeetingParticipant(
    @SerializedName("name")
    val name: String,
    @SerializedName("email")
    val email: String
)
