/*
 * Wraps one TextureVideoView action, chosen by kind, as a Runnable.
 */
package video.task

import net.evvotec.anymeeting.meeting.ui.features.video.view.TextureVideoView

class TextureVideoRunnable(
    val view: TextureVideoView,
    val kind: Int,
) : Runnable {
    override fun run() {
        // Kinds 0 to 2 call the view's static helpers, and any other value only requests a layout
        // on the view.
        when (kind) {
            0 -> {
                TextureVideoView.requestLayoutForScaling(view)
            }
            1 -> {
                TextureVideoView.requestLayoutForFrameSize(view)
            }
            2 -> {
                TextureVideoView.clearVideoImage(view)
            }
            else -> {
                view.requestLayout()
            }
        }
    }
}
