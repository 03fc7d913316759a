/*
 * Turns off outgoing video when the video mode is NO_VIDEO or DRIVING: if a camera is selected, it
 * first emits a disable reason carrying that mode, then clears the camera.
 */
package net.evvotec.anymeeting.janus.features.media.video

import net.evvotec.anymeeting.janus.data.model.errors.VideoDisableReason
import net.evvotec.anymeeting.janus.data.model.errors.VideoDisabledByVideoMode
import net.evvotec.anymeeting.janus.data.model.pager.VideoMode

internal class ObserveEventsVideoMode(
    private val manager: VideoOutManager
) {

    suspend operator fun invoke(videoMode: VideoMode) {
        if (videoMode in arrayOf(VideoMode.NO_VIDEO, VideoMode.DRIVING)) {
            // With no camera selected there is nothing to stop, so no reason is emitted.
            if (manager.selectedCameraId.value != null) {
                val reason = VideoDisabledByVideoMode(
                    videoType = VideoDisableReason.VideoType.OUTGOING,
                    mode = videoMode
                )
                manager.videoDisableReason.emit(reason)
                manager.setCamera(null, null)
            }
        }
    }

}
