/*
 * Handles a capture flow failure by calling startCapture with null on the current capture info,
 * then dropping that info.
 */
package net.evvotec.anymeeting.janus.features.media.video

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IVideoCaptureManager

private suspend fun VideoOutManager.onCaptureFlowError(
    collector: FlowCollector<IVideoCaptureManager>,
    error: Throwable,
) {
    // Must run before the reset below, which would leave nothing to call.
    captureInfo.value?.startCapture(null)
    captureInfo.value = null
}
