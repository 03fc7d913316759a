package net.evvotec.anymeeting.janus.data.model.meeting

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class VideoCodecType {
    /**
     * SerialName values are the wire strings, so renaming constants keeps the format.
     */
    @SerialName("vp8")
    VP8,
    @SerialName("vp9")
    VP9,
    @SerialName("h264")
    H264;

    companion object {
        /** The codec used when the meeting names none. */
        val DEFAULT = VP8
    }
}
