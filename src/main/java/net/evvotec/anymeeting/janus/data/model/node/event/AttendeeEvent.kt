/*
 * Serializable attendee event mapping the JSON keys to, from, screen and lost onto named
 * properties; only type is required, the rest default to null.
 */
package net.evvotec.anymeeting.janus.data.model.node.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AttendeeEvent(
    val type: String,
    @SerialName("to")
    val toAttendeeId: Long? = null,
    @SerialName("from")
    val fromAttendeeId: Long? = null,
    @SerialName("screen")
    val isScreenShare: Boolean? = null,
    @SerialName("lost")
    val lost: Int? = null
)
