/*
 * Forwards the capture manager's start errors into the collector until its error flow completes.
 */
package net.evvotec.anymeeting.janus.features.media.video

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IVideoCaptureManager
import net.evvotec.anymeeting.janus.data.model.errors.CaptureStartError

private suspend fun FlowCollector<CaptureStartError>.emitFrameFlow(captureManager: IVideoCaptureManager?) {
    // A missing manager gives an empty flow, so nothing is emitted and the call returns at once.
    emitAll(captureManager?.errors ?: emptyFlow())
}
