package net.evvotec.anymeeting.janus.features.media.video.screenshare

import net.evvotec.anymeeting.janus.data.datasource.webrtc.IVideoCaptureManager
import net.evvotec.anymeeting.janus.data.model.peer.ScreenShareCapturerConfig

internal class ObserveCapturerStartCaptureLambda {

    // Yields null when there is no capture manager to start
    suspend operator fun invoke(manager: IVideoCaptureManager?, config: ScreenShareCapturerConfig?): Unit? {
        // A non-null Unit means startCapture ran; a null config is still passed on to it.
        return manager?.startCapture(config)
    }
}
