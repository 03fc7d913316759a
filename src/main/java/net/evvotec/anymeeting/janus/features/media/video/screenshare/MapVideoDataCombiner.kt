package net.evvotec.anymeeting.janus.features.media.video.screenshare

import net.evvotec.anymeeting.janus.data.model.peer.CapturerState
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState
import net.evvotec.anymeeting.janus.data.model.peer.ScreenShareCapturerConfig
import net.evvotec.anymeeting.janus.data.model.peer.VideoCaptureInfo
import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo

internal class MapVideoDataCombiner {

    /**
     * Builds the outgoing screen share VideoConnectionInfo from the latest capture info.
     * Returns null until both the capture info and the capturer config are available.
     */
    operator fun invoke(
        captureInfo: VideoCaptureInfo?,
        capturerConfig: ScreenShareCapturerConfig?
    ): VideoConnectionInfo? {
        if (capturerConfig == null || captureInfo == null) {
            return null
        }

        // This value is built from local capture data only. The two leading numbers are always 0
        // and peerState is always DISCONNECTED.
        val videoConnectionInfo = VideoConnectionInfo(
            0L,
            0L,
            isOutgoing = true,
            videoSink = captureInfo.videoSync,
            state = RtcPeerState.DISCONNECTED,
            isEnabled = captureInfo.state == CapturerState.STARTED,
            width = captureInfo.width,
            height = captureInfo.height
        )

        return videoConnectionInfo
    }
}
