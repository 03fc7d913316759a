/*
 * Holds the payload for pending join requests: the first requester's identity and avatar, a
 * formatted message, and the full request collection it summarizes.
 */
package net.evvotec.anymeeting.meeting.domain.model.meetingnotification

import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.extensions.ui.resources.StringWrapper
import net.evvotec.anymeeting.meeting.domain.model.attendee.AttendeeJoinRequest

data class JoinRequestNotificationData(
    val id: String?,
    val email: String?,
    val name: StringWrapper?,
    val avatar: String?,
    val text: StringResourceWrapper,
    val joinRequests: Collection<AttendeeJoinRequest>,
)
