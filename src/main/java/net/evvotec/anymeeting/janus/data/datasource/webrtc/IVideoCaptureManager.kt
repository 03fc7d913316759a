package net.evvotec.anymeeting.janus.data.datasource.webrtc

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

import net.evvotec.anymeeting.janus.data.model.peer.CapturerConfig
import net.evvotec.anymeeting.janus.data.model.peer.VideoPublisherConfig
import net.evvotec.anymeeting.janus.data.model.peer.VideoSize

interface IVideoCaptureManager {
    val publisherConfig: VideoPublisherConfig
    val videoSize: Flow<VideoSize?>
    fun updateVideoSize(videoSize: VideoSize)

    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun startCapture(
        capturerConfig: CapturerConfig
    )

    /**
     * Both flows are mutable, so any holder of this interface can emit, not only the
     * implementation.
     */
    val frameFlow: MutableSharedFlow<*>
    val errorFlow: MutableSharedFlow<*>

    companion object
}
