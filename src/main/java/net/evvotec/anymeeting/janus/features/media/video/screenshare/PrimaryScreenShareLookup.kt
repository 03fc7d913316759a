/*
 * Picks the first video connection whose attendee ID equals the target ID. A null target always
 * yields null, whatever the list holds.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo

private class PrimaryScreenShareLookup {
    suspend operator fun invoke(
        targetId: Long?,
        connections: List<VideoConnectionInfo>,
    ) = connections.firstOrNull { targetId != null && it.attendeeId == targetId }
}
