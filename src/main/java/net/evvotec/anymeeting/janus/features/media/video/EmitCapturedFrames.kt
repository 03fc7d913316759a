/*
 * Forwards each captured frame info from the capture manager into the collector, suspending until
 * that frame flow completes.
 */
package net.evvotec.anymeeting.janus.features.media.video

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IVideoCaptureManager
import net.evvotec.anymeeting.janus.data.model.peer.VideoCaptureInfo

private suspend fun FlowCollector<VideoCaptureInfo?>.emitCapturedFrames(captureManager: IVideoCaptureManager?) {
    // Without a capture manager a single null is emitted
    emitAll(captureManager?.capturedFrames ?: flowOf(null))
}
