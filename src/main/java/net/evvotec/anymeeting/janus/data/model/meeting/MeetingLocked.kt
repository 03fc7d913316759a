/*
 * Serializable meeting lock flag with an optional join-request permission and a set of
 * AttendeeJoinRequest entries, both null when omitted from decoded data.
 */
package net.evvotec.anymeeting.janus.data.model.meeting

import kotlinx.serialization.Serializable
import net.evvotec.anymeeting.janus.data.model.attendee.AttendeeJoinRequest

@Serializable
class MeetingLocked(
    val meetingLocked: Boolean,
    val allowJoinRequests: Boolean? = null,
    val joinRequests: Set<AttendeeJoinRequest>? = null
) {
    // Locally created state always allows join requests
    constructor(meetingLocked: Boolean) : this(meetingLocked, true, null)
}
