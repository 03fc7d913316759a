/*
 * Responds to a capture start error by stopping capture on the shared screen share manager.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import net.evvotec.anymeeting.janus.data.model.errors.CaptureStartError

internal class ObserveCapturerErrorHandler(
    private val manager: ScreenShareOutManager
) {

    suspend operator fun invoke(error: CaptureStartError) {
        manager.stopCapture()
    }
}
