/*
 * Forwards each connection info unchanged when isEnabled is true and as null otherwise, so
 * downstream treats disabled video as absent.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo

internal class VideoConnectionEnabledCollector(
    private val collector: FlowCollector<VideoConnectionInfo?>
) : FlowCollector<VideoConnectionInfo> {

    override suspend fun emit(value: VideoConnectionInfo) {
        collector.emit(if (value.isEnabled) value else null)
    }
}
