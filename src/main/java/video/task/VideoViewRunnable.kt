/*
 * Wraps one VideoViewImpl action as a Runnable. Kind 0 clears the video image, and any other kind
 * invokes the first-frame listener, doing nothing when it is null.
 */
package video.task

import net.evvotec.anymeeting.meeting.ui.features.video.view.VideoViewImpl

class VideoViewRunnable(
    val videoView: VideoViewImpl,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                VideoViewImpl.clearVideoImage(videoView)
            }
            else -> {
                videoView.firstFrameListener?.invoke()
            }
        }
    }
}
