package net.evvotec.anymeeting.janus.data.datasource.webrtc

/**
 * Represents a WebRTC media track descriptor.
 *
 * @property type The type of the media track.
 * @property isReceiver Indicates whether this track is a receiver.
 */
data class RtcMediaTrack(val type: String, val isReceiver: Boolean = true) {
    /**
     * Empty companion lets extension members be attached to RtcMediaTrack itself.
     */
    companion object
}
