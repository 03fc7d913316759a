/*
 * Stops an active screen capture when the video mode becomes no video or driving.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import net.evvotec.anymeeting.janus.data.model.errors.VideoDisableReason
import net.evvotec.anymeeting.janus.data.model.errors.VideoDisabledByVideoMode
import net.evvotec.anymeeting.janus.data.model.pager.VideoMode

suspend fun ScreenShareOutManager.stopCaptureOnVideoMode(mode: VideoMode) {
    // With no projection data there is nothing to stop, so no reason is emitted.
    if ((mode == VideoMode.NO_VIDEO || mode == VideoMode.DRIVING) && mediaProjectionData.value != null) {
        // The reason is emitted before capture stops.
        videoDisableReason.emit(
            VideoDisabledByVideoMode(
                VideoDisableReason.VideoType.SCREENSHARE,
                mode
            )
        )
        stopCapture()
    }
}
