/*
 * Serializable wrapper for a string attendant identifier, which must be present when decoding.
 */
package net.evvotec.anymeeting.janus.data.model.attendee

import kotlinx.serialization.Serializable

@Serializable
data class AttendantId(
    val attendantId: String
)
