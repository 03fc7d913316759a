/*
 * Finds the connection of the focused attendee and updates focusedAttendee from it.
 */
package net.evvotec.anymeeting.janus.features.media.video

import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo

internal suspend fun VideoInManager.findFocusedConnection(
    focusedAttendantId: String?,
    attendees: List<VideoConnectionInfo>
): VideoConnectionInfo? {
    val targetId = focusedAttendantId?.toLongOrNull()
    val result = attendees.firstOrNull { it.attendeeId == targetId }
    // Empty attendees or a disabled active talker emit null; an unmatched id leaves
    // focusedAttendee unchanged but still returns null.
    if (attendees.isEmpty() || !activeTalkerVideoManager.isEnabled) {
        focusedAttendee.emit(null)
    } else if (result != null) {
        focusedAttendee.emit(result)
    }
    return result
}
