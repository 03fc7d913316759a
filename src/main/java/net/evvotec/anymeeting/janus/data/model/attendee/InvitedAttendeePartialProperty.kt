/*
 * Serializable single-property update for an invited attendee, keyed by trackingId and decoded
 * from propName and propValue keys.
 */
package net.evvotec.anymeeting.janus.data.model.attendee

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InvitedAttendeePartialProperty(
    val trackingId: Long,
    @SerialName("propName")
    val type: InvitedAttendeePropertyType,
    @SerialName("propValue")
    val value: String? = null
)
