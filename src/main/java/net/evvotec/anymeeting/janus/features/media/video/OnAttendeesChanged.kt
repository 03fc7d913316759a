/*
 * Rebuilds the grid's video ids from attendees who are not video-muted and not the current user.
 */
package net.evvotec.anymeeting.janus.features.media.video

import net.evvotec.anymeeting.janus.data.model.attendee.Attendant
import net.evvotec.anymeeting.janus.features.media.video.pager.GridVideoManager
import net.evvotec.anymeeting.janus.features.media.video.pager.PreserveOrderComparator

internal fun GridVideoManager.onAttendeesChanged(attendants: Collection<Attendant>) {
    val eligible = attendants
        .filter { !it.isVideoMuted && !it.isCurrentUser }
        .mapNotNull { it.attendantId.toLongOrNull() }
    // The previous ids are read before reassignment so they can seed the sort comparator.
    val existing = videoIds
    videoIds = eligible.sortedWith(PreserveOrderComparator(existing))
}
