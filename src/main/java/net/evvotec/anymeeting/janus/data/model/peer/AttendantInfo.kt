/*
 * Holds one attendee's hold status, session, feed, room, display name and avatar.
 */
package net.evvotec.anymeeting.janus.data.model.peer

class AttendantInfo(
    val isOnHold: Boolean,
    val sessionId: Long?,
    val feedId: Long,
    userEmail: String,
    val displayName: String,
    val roomId: Long,
    val avatarUrl: String?
)
