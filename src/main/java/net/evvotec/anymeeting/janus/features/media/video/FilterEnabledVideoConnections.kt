/*
 * Keeps the connections whose attendee id is in the enabled set, in input order; an empty set
 * gives an empty list.
 */
package net.evvotec.anymeeting.janus.features.media.video

import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo

internal fun filterEnabledVideoConnections(
    enabledIds: Set<Long>,
    items: List<VideoConnectionInfo>
): List<VideoConnectionInfo> {
    val result = mutableListOf<VideoConnectionInfo>()
    for (item in items) {
        if (enabledIds.contains(item.attendeeId)) {
            result.add(item)
        }
    }
    return result
}
