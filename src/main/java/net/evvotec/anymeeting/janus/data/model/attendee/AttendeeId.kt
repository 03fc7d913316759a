/*
 * Serializable wrapper for a Long under the attendeeId key, which must be present when decoding.
 */
package net.evvotec.anymeeting.janus.data.model.attendee

import kotlinx.serialization.Serializable

@Serializable
data class AttendeeId(
    val attendeeId: Long
)
