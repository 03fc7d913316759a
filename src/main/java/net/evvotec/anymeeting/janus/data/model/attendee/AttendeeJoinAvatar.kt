package net.evvotec.anymeeting.janus.data.model.attendee

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 *  Base join avatar model for data list
 */
@Serializable
data class AttendeeJoinAvatar(
    @SerialName("id")
    val id: Int?,
    @SerialName("emailAddress")
    val email: String?,
    @SerialName("attendeeName")
    val attendeeName: String?,
    @SerialName("imageURL")
    val avatar: String?
)
