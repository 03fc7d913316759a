package net.evvotec.anymeeting.janus.data.datasource.webrtc

import kotlinx.coroutines.flow.Flow
import net.evvotec.anymeeting.janus.data.model.errors.CaptureStartError

import net.evvotec.anymeeting.janus.data.model.peer.CapturerConfig
import net.evvotec.anymeeting.janus.data.model.peer.VideoCaptureInfo
import net.evvotec.anymeeting.janus.data.model.peer.VideoPublisherConfig
import net.evvotec.anymeeting.janus.data.model.peer.VideoSize

interface IVideoCaptureManager {
    /** The publisher config of the current capture, null while none is set. */
    val publisherConfig: VideoPublisherConfig?

    /** The capture state with the frame sink and the frame size (0 while no config is set). */
    val capturedFrames: Flow<VideoCaptureInfo>

    /** Errors raised when starting a capture. */
    val errors: Flow<CaptureStartError>

    /** Signals that the capture config changed, so a publisher must restart. */
    val configChangeEvents: Flow<Unit>

    /**
     * Suspends, so it must be called from a coroutine. A null config stops the capture.
     */
    suspend fun startCapture(config: CapturerConfig?)

    fun setVideoSize(newSize: VideoSize)

    companion object
}
