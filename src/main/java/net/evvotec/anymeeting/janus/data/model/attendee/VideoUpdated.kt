/*
 * Serializable payload giving an attendant id and video mute state; a missing isMuted decodes as
 * false.
 */
package net.evvotec.anymeeting.janus.data.model.attendee

import kotlinx.serialization.Serializable

@Serializable
data class VideoUpdated(
    val attendantId: String,
    val isMuted: Boolean = false
)
