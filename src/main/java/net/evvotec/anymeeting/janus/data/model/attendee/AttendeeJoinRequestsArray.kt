package net.evvotec.anymeeting.janus.data.model.attendee

import kotlinx.serialization.Serializable

/**
 *  Base join requests array for attendees
 */
@Serializable
data class AttendeeJoinRequestsArray(
    val joinRequests: Set<AttendeeJoinRequest>
)
