/*
 * Forwards every frame info from the given capture manager's capturedFrames flow to the collector,
 * or emits a single null when there is no manager.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IVideoCaptureManager
import net.evvotec.anymeeting.janus.data.model.peer.VideoCaptureInfo

internal class CapturedFramesFlatMap {

    suspend operator fun invoke(
        collector: FlowCollector<VideoCaptureInfo?>,
        captureManager: IVideoCaptureManager?
    ) {
        collector.emitAll(captureManager?.capturedFrames ?: flowOf(null))
    }
}
