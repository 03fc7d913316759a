/*
 * Turns a server ContentStatus into a Content value and emits it on screenshareEvents, deriving
 * its state, an id offset by ID_LIMIT, its content type and whether the local attendant owns it.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import net.evvotec.anymeeting.janus.data.model.attendee.Content
import net.evvotec.anymeeting.janus.data.model.attendee.ContentState
import net.evvotec.anymeeting.janus.data.model.attendee.ContentStatus
import net.evvotec.anymeeting.janus.data.model.mapper.AttendeeMapper

internal suspend fun ScreenshareInManager.emitContentFromStatus(status: ContentStatus) {
    val currentAttendantId = socketConnection.getAttendantLoginInfo()?.attendantId
    // A "running" state wins even when paused is set; any other state that is not paused counts as
    // STOPPED.
    val state = when {
        status.state == "running" -> ContentState.RUNNING
        status.paused -> ContentState.PAUSED
        else -> ContentState.STOPPED
    }
    val userId = status.ownerID
    // A non-numeric ownerID gives a null contentId; owner "42" gives 42 + ID_LIMIT, or 2 ×
    // ID_LIMIT + 42 for file playback.
    val itemId = userId.toLongOrNull()?.let {
        val baseId = if (status.isFilePlay) AttendeeMapper.ID_LIMIT * 2 + it else it + AttendeeMapper.ID_LIMIT
        baseId
    }
    val screenShareType = AttendeeMapper.toContentType(status.type, status.isFilePlay)
    val isCurrentUser = userId == currentAttendantId?.toString()
    screenshareEvents.emit(
        Content(
            ownerId = userId,
            contentId = itemId,
            type = screenShareType,
            status = state,
            isCurrentUser = isCurrentUser
        )
    )
}
