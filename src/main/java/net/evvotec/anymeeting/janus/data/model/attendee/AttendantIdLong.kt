/*
 * Serializable wrapper that holds attendantId as a Long, which must be present when decoding.
 */
package net.evvotec.anymeeting.janus.data.model.attendee

import kotlinx.serialization.Serializable

@Serializable
data class AttendantIdLong(
    val attendantId: Long
)
