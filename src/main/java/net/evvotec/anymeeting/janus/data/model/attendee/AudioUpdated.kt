/*
 * Serializable attendee audio update; an absent isSelfMuted decodes as false.
 */
package net.evvotec.anymeeting.janus.data.model.attendee

import kotlinx.serialization.Serializable

@Serializable
data class AudioUpdated(
    val attendantId: String,
    val isSelfMuted: Boolean = false,
)
