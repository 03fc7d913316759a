package net.evvotec.anymeeting.janus.features.media.video.screenshare

import net.evvotec.anymeeting.janus.data.model.attendee.Attendant
import net.evvotec.anymeeting.janus.data.model.attendee.ContentType
import net.evvotec.anymeeting.janus.features.media.video.pager.PreserveOrderComparator
import net.evvotec.anymeeting.janus.features.media.video.pager.ScreenShareVideoManager

/**
 * The current user's share is excluded, and non-numeric attendant ids are dropped.
 */
internal suspend fun ScreenShareVideoManager.updateActiveVideoIds(attendees: Collection<Attendant>) {
    // Prepare list of sharing attendees, keeping the previous order
    val screenShareIds = attendees
        .filter { attendant ->
            attendant.screenShareType != null && !attendant.isCurrentUser
        }
        .mapNotNull { attendant -> attendant.attendantId.toLongOrNull() }
        .sortedWith(PreserveOrderComparator(activeVideoIds))
        .toMutableList()

    // Check screen share type, move stream with common webcam if exists to first item
    val commonVideo = attendees.firstOrNull { attendant ->
        attendant.screenShareType != null &&
                attendant.screenShareType != ContentType.SCREENSHARE
    }?.attendantId?.toLongOrNull()

    // A single id is already first, so reordering only runs with several shares.
    if (screenShareIds.size > 1 && commonVideo != null) {
        val index = screenShareIds.indexOf(commonVideo)
        // Example: [5, 7, 9] with commonVideo 9 becomes [9, 5, 7]. If commonVideo is not in the
        // list, for example the current user's, nothing changes.
        if (index >= 0 && index != 0 && screenShareIds.remove(commonVideo)) {
            screenShareIds.add(/* index = */ 0, /* element = */ commonVideo)
        }
    }

    // Provide final list for distribution
    activeVideoIds = screenShareIds
}
