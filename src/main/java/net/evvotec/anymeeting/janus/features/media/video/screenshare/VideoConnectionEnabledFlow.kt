/*
 * Wraps a source flow so that each collect runs it through a VideoConnectionEnabledCollector, and
 * downstream receives null in place of every disabled connection info.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo

internal class VideoConnectionEnabledFlow(
    private val flow: Flow<VideoConnectionInfo>
) : Flow<VideoConnectionInfo?> {

    override suspend fun collect(collector: FlowCollector<VideoConnectionInfo?>) =
        flow.collect(
            VideoConnectionEnabledCollector(collector)
        )
}
