/*
 * Reacts to a capturer failure by passing a null config to the current capture manager and then
 * dropping that manager from shared state.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IVideoCaptureManager

internal class ObserveCapturerClearOnError(
    private val manager: ScreenShareOutManager
) {

    suspend operator fun invoke(collector: FlowCollector<IVideoCaptureManager?>, error: Throwable?) {
        manager.publisherConnectionState.value?.startCapture(null)
        // This runs after the call above, so that call still reaches the old manager.
        manager.publisherConnectionState.value = null
    }
}
