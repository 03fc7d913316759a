/*
 * Produces the outgoing screen share video info for one publisher. When the publisher is non-null,
 * its videoData stream goes through VideoConnectionEnabledFlow, so disabled entries become null.
 * Otherwise the info is built locally: each capture manager held in stateFlow is switched to its
 * frame stream, paired with the latest capturer config, and turned into a VideoConnectionInfo by
 * MapVideoDataCombiner.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IVideoCaptureManager
import net.evvotec.anymeeting.janus.data.model.peer.ScreenShareCapturerConfig
import net.evvotec.anymeeting.janus.data.model.peer.VideoCaptureInfo
import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo
import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionPublisher

internal class MapVideoDataFlatMapLatest(
private val stateFlow: MutableStateFlow<IVideoCaptureManager?>,
private val captureFlow: Flow<ScreenShareCapturerConfig?>
) {

    private val capturedFrames = CapturedFramesFlatMap()

    private val combiner = MapVideoDataCombiner()

    suspend operator fun invoke(
        collector: FlowCollector<VideoConnectionInfo?>,
        videoConnectionPublisher: PeerConnectionPublisher?
    ) {
        val videoConnectionInfoFlow = videoConnectionPublisher?.videoData
        val capturedFramesFlow = if (videoConnectionInfoFlow != null) {
            VideoConnectionEnabledFlow(videoConnectionInfoFlow)
        } else {
            // transformLatest cancels collection from the previous manager whenever stateFlow
            // holds a new one, so frames from a replaced manager stop flowing; combine then emits
            // on each new frame or config.
            stateFlow.transformLatest<IVideoCaptureManager?, VideoCaptureInfo?> { captureManager ->
                capturedFrames(this, captureManager)
            }.combine(captureFlow) { videoCaptureInfo, capturerConfig ->
                combiner(videoCaptureInfo, capturerConfig)
            }
        }

        collector.emitAll(capturedFramesFlow)
    }
}
