/*
 * Holds the codec, bitrate limits and fps for publishing video; the resolution comes from the
 * codec and is not passed in.
 */
package net.evvotec.anymeeting.janus.data.model.peer

import net.evvotec.anymeeting.janus.data.model.meeting.VideoCodecType

data class VideoPublisherConfig(
    val codec: VideoCodecType = VideoCodecType.DEFAULT,
    val maxBitrate: Int = 2_000_000,
    val bitrate: Int = 1_000_000,
    val minBitrate: Int = 300_000,
    val fps: Int = 30
) {

    val width: Int
    val height: Int

    /**
     * H264 gets 640x480 and any other codec gets 1280x720; copy() re-runs this, and these sizes
     * are left out of equals.
     */
    init {
        if (codec == VideoCodecType.H264) {
            width = 640
            height = 480
        } else {
            width = 1280
            height = 720
        }
    }

    companion object
}
