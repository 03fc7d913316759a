package net.evvotec.anymeeting.meeting.ui.features.video.view

import android.util.Size

/**
 * Callback that receives a new video frame size.
 */
interface VideoChangeListener {
    fun onVideoSizeChanged(frameSize: Size)
}
