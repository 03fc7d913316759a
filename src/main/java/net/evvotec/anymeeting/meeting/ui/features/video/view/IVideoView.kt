package net.evvotec.anymeeting.meeting.ui.features.video.view

import net.evvotec.anymeeting.meeting.ui.features.video.model.VideoData

/**
 * Implemented by views that render a video source and own a renderer.
 */
interface IVideoView {

    /** Set new data to load into a view **/
    fun setVideoSource(data: VideoData?, clearImage: Boolean = true)

    /** Release the renderer **/
    fun release()
}
