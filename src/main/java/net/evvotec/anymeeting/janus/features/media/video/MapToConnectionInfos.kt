/*
 * Resolves groups of attendee ids into groups of connection infos, keeping the same nesting and
 * order.
 */
package net.evvotec.anymeeting.janus.features.media.video

import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState
import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo

internal suspend fun mapToConnectionInfos(
    attendees: List<VideoConnectionInfo>,
    ids: List<List<Long>>
): List<List<VideoConnectionInfo>> {
    // Each id takes the first attendee with that id, so duplicate attendees resolve to the
    // earliest; each lookup scans the whole list.
    return ids.map { group ->
        group.map { id ->
            val match = attendees.firstOrNull { it.attendeeId == id }
            // Ids without a known connection get a disposed placeholder entry
            match ?: VideoConnectionInfo(
                attendeeId = id,
                feedId = id,
                isOutgoing = false,
                videoSink = null,
                state = RtcPeerState.DISPOSED,
                isEnabled = false
            )
        }
    }
}
