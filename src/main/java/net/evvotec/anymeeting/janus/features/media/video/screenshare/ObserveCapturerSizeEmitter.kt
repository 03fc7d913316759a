/*
 * Pushes a fixed video size to whichever capture manager is current in shared state.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.peer.VideoSize

internal class ObserveCapturerSizeEmitter(
    private val manager: ScreenShareOutManager,
    private val size: VideoSize
) {

    // Applies the size now and once more after a short delay
    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        manager.publisherConnectionState.value?.setVideoSize(size)
        // The manager is read again after the two-second wait, so a replaced manager still gets
        // the size and a cleared one is skipped.
        delay(2_000)
        manager.publisherConnectionState.value?.setVideoSize(size)
    }
}
