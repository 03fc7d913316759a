/*
 * Abstract base for video-disable reasons, scoped by an optional VideoType.
 */
package net.evvotec.anymeeting.janus.data.model.errors

abstract class VideoDisableReason(val videoType: VideoType?) {
    enum class VideoType {
        INCOMING,
        OUTGOING,
        SCREENSHARE
    }
}
