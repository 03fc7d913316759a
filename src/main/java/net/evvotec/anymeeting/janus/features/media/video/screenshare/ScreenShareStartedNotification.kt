/*
 * Builds a screenshare-started notice with the requester's name, based on the first value of
 * screenshareEvents.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.first
import net.evvotec.anymeeting.janus.data.model.attendee.ContentShortInfo
import net.evvotec.anymeeting.janus.data.model.attendee.ScreenShareNotification

internal suspend fun ScreenshareInManager.screenShareStartedNotification(
    info: ContentShortInfo
): ScreenShareNotification? {
    val currentContent = screenshareEvents.first()
    // Returns null when there is no current content or when the local attendant owns it.
    return if (currentContent != null && !currentContent.isCurrentUser) {
        ScreenShareNotification(
            requesterName = info.requesterName,
            screenShareStarted = true
        )
    } else null
}
