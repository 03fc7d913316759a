/*
 * Gson-mapped scheduled calendar event, joining location, conference link and attendee list with
 * the meeting's own properties nested in ScheduledMeetingProperties.
 */
package net.evvotec.anymeeting.calendar.data.model.common

import com.google.gson.annotations.SerializedName

/**
 * Times stay unparsed strings and host reuses MeetingHost; every field is nullable, so absent keys
 * stay null.
 */
data class ScheduledMeetingData(
    @SerializedName("externalEventId")
    val externalEventId: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("location")
    val location: String?,
    @SerializedName("conferenceProvider")
    val conferenceProvider: String?,
    @SerializedName("conferenceUrl")
    val conferenceUrl: String?,
    @SerializedName("startTime")
    val startTime: String?,
    @SerializedName("endTime")
    val endTime: String?,
    @SerializedName("isHost")
    val isHost: Boolean?,
    @SerializedName("host")
    val host: MeetingHost?,
    @SerializedName("attendees")
    val attendees: List<ScheduledMeetingAttendee>?,
    @SerializedName("meetingProperties")
    val meetingProperties: ScheduledMeetingProperties?
) {
    /**
     * One invitee, holding email and name as sent in the JSON.
     */
    data class ScheduledMeetingAttendee(
        @SerializedName("email")
        val email: String?,
        @SerializedName("name")
        val name: String?
    )

    /**
     * Meeting-side details: access code, type, session status, meeting URL and password, each null
     * when absent.
     */
    data class ScheduledMeetingProperties(
        @SerializedName("accessCode")
        val accessCode: String?,
        @SerializedName("type")
        val type: String?,
        @SerializedName("sessionStatus")
        val sessionStatus: String?,
        @SerializedName("meetingUrl")
        val meetingUrl: String?,
        @SerializedName("password")
        val password: String?,
    )
}
