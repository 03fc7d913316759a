/*
 * Presents a flow of connection-info lists as a flow of video ids. Each collect call wraps the
 * caller's collector in a filtering collector and runs a new collection of the source through it.
 */
package net.evvotec.anymeeting.janus.features.media.video.config

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo

internal class VideoInfoListFlow(
    private val source: Flow<List<VideoConnectionInfo>>
) : Flow<List<VideoSubscriberConfigManager.VideoId>> {
    override suspend fun collect(
        collector: FlowCollector<List<VideoSubscriberConfigManager.VideoId>>
    ) {
        val wrapper = VideoInfoListCollector(collector)
        source.collect(wrapper)
    }
}
