/*
 * Request body for scheduling a meeting, serialized by Gson with each property under its own name;
 * attendees nests MeetingParticipant objects.
 */
package net.evvotec.anymeeting.calendar.data.model.calendar

import com.google.gson.annotations.SerializedName

/**
 * No field is nullable or has a default, so the caller must supply every value, including
 * description and password.
 */
data class ScheduleMeetingRequest(
    @SerializedName("title")
    val title: String,
    @SerializedName("startTime")
    val startTime: String,
    @SerializedName("endTime")
    val endTime: String,
    @SerializedName("attendees")
    val attendees: List<MeetingParticipant>,
    @SerializedName("description")
    val description: String,
    @SerializedName("password")
    val password: String,
)
