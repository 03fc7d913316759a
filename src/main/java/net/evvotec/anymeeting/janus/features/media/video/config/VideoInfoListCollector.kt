/*
 * Takes each list of video connection info, keeps the entries that are enabled and in an active
 * state as attendee and handle ids, and passes the list on.
 */
package net.evvotec.anymeeting.janus.features.media.video.config

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo

internal class VideoInfoListCollector(
    private val downstream: FlowCollector<List<VideoSubscriberConfigManager.VideoId>>
) : FlowCollector<List<VideoConnectionInfo>> {
    override suspend fun emit(value: List<VideoConnectionInfo>) {
        val mapped = value.mapNotNull {
            if (it.isEnabled && it.state.isActive()) {
                VideoSubscriberConfigManager.VideoId(it.attendeeId, it.handleId)
            } else {
                null
            }
        }
        // The list is still sent when no entry qualifies, so the collector downstream sees an
        // empty list.
        downstream.emit(mapped)
    }
}
