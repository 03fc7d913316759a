/*
 * Exposes the manager's videoConfig stream as a no-argument function, narrowed to
 * VideoPublisherConfig and silently dropping values of any other type, nulls included.
 */
package net.evvotec.anymeeting.janus.features.media.video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import net.evvotec.anymeeting.janus.data.model.peer.VideoPublisherConfig

internal class ObserveCapturerVideoConfigFlow(
    private val manager: VideoOutManager
) : () -> Flow<VideoPublisherConfig> {

    override fun invoke(): Flow<VideoPublisherConfig> {
        return manager.videoConfig.filterIsInstance<VideoPublisherConfig>()
    }

}
