/*
 * Turns incoming content info into a Content event in the initiating state and emits it on the
 * screenshare events flow. A second content id is derived from the numeric owner id. The content
 * counts as the user's own when the owner id equals the logged-in attendant id as text.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import net.evvotec.anymeeting.janus.data.model.attendee.Content
import net.evvotec.anymeeting.janus.data.model.attendee.ContentInfo
import net.evvotec.anymeeting.janus.data.model.attendee.ContentState
import net.evvotec.anymeeting.janus.data.model.mapper.AttendeeMapper

@Suppress("MagicNumber")
internal suspend fun ScreenshareInManager.emitContentInfo(info: ContentInfo) {
    // This is null without login info, and then the ownership check below is always false.
    val attendeeId = socketConnection.getAttendantLoginInfo()?.attendantId
    val ownerID = info.ownerID
    // Owner "7" gives 7 + ID_LIMIT, or 2 * ID_LIMIT + 7 for file playback. A non-numeric owner id
    // leaves the second id null.
    val number = ownerID.toLongOrNull()
    val isFilePlay = info.isFilePlay
    // The content id is the owner id shifted by ID_LIMIT, or twice that for file playback
    val secondContentID = if (number != null) {
        if (isFilePlay) {
            2 * AttendeeMapper.ID_LIMIT + number
        } else {
            number + AttendeeMapper.ID_LIMIT
        }
    } else {
        null
    }
    screenshareEvents.emit(Content(
        ownerID,
        secondContentID,
        AttendeeMapper.toContentType(info.type, isFilePlay),
        ContentState.INITIATING,
        ownerID == attendeeId?.toString()
    ))
}
