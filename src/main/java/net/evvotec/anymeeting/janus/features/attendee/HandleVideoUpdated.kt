/*
 * Sets isVideoMuted from a VideoUpdated event on the attendee in attendeeList whose attendantId
 * matches.
 */
package net.evvotec.anymeeting.janus.features.attendee

import net.evvotec.anymeeting.janus.data.model.attendee.VideoUpdated
import net.evvotec.anymeeting.janus.data.model.attendee.updateFirstMatching

internal fun AttendeeManager.handleVideoUpdated(videoUpdated: VideoUpdated) {
    attendeeList.updateFirstMatching(
        predicate = { it.attendantId == videoUpdated.attendantId },
        transform = { it.isVideoMuted = videoUpdated.isMuted }
    )
}
