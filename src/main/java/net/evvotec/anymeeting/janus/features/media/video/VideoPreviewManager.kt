/*
 * Keeps the state of a local camera preview in state flows and derives preview frame info from the
 * capture state of the video out manager found among the peers. updatePeers must run before
 * bindScope, because bindScope combines the preview flag with the capture flow that updatePeers
 * assigns. Enabling the preview copies camera, mirroring and filter from that manager, and
 * disabling it clears them.
 */
package net.evvotec.anymeeting.janus.features.media.video

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn

import net.evvotec.anymeeting.janus.data.model.peer.CapturerState
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState
import net.evvotec.anymeeting.janus.data.model.peer.VideoCaptureInfo
import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo
import net.evvotec.anymeeting.janus.data.model.settings.VideoFilter
import net.evvotec.anymeeting.janus.features.IManager
import net.evvotec.anymeeting.janus.util.emitToMapped
import net.evvotec.anymeeting.janus.util.resetToCurrentOnCompletion

class VideoPreviewManager : IVideoPreviewManager {

    private val videoInfo = MutableStateFlow<VideoConnectionInfo?>(null)
    private val previewActive = MutableStateFlow(false)
    private val videoSource = MutableStateFlow<String?>(null)
    private val videoMirrored = MutableStateFlow<Boolean?>(null)
    private val videoFilter = MutableStateFlow<VideoFilter?>(null)
    private lateinit var videoOutManager: IVideoOutManager
    private lateinit var captureInfo: Flow<VideoCaptureInfo?>

    override fun bindScope(scope: CoroutineScope) {
        previewActive.resetToCurrentOnCompletion().launchIn(scope)
        videoSource.resetToCurrentOnCompletion().launchIn(scope)
        videoFilter.resetToCurrentOnCompletion().launchIn(scope)
        videoInfo.resetToCurrentOnCompletion().launchIn(scope)
        // When the preview is off, the combined value is null, so videoInfo becomes null.
        // Otherwise the capture info becomes a connected VideoConnectionInfo, which shows the
        // camera as loading until the capturer state is STARTED.
        combine(previewActive, captureInfo) { enabled, info -> info.takeIf { enabled } }.emitToMapped(videoInfo) { info ->
            if (info != null) VideoConnectionInfo(0L, 0L, true, info.videoSync, RtcPeerState.CONNECTED, true, width = info.width, height = info.height, isCameraLoading = info.state != CapturerState.STARTED) else null
        }.launchIn(scope)
    }

    override fun setPreviewEnabled(cameraId: String, enabled: Boolean) {
        // A call with the current state returns early, so values set since then by setCamera or
        // setFilter are kept.
        if (previewActive.value == enabled) return
        if (enabled) {
            // The camera id held by the video out manager wins over the argument, and mirroring
            // defaults to true when that manager reports none.
            videoSource.value = videoOutManager.getCameraIdState().value ?: cameraId
            videoMirrored.value = videoOutManager.getFrontCameraState().value ?: true
            videoFilter.value = videoOutManager.getFilter().value
        } else {
            videoSource.value = null
            videoMirrored.value = false
            videoFilter.value = null
        }
        previewActive.value = enabled
    }

    override fun setCamera(cameraId: String?, isFrontCamera: Boolean?) {
        videoSource.value = cameraId
        videoMirrored.value = isFrontCamera
    }

    override fun setFilter(filter: VideoFilter) {
        videoFilter.value = filter
    }

    override fun updatePeers(peers: List<IManager>) {
        // The peers must include an IVideoOutManager, because the cast of a null result fails.
        videoOutManager = peers.firstOrNull { it is IVideoOutManager } as IVideoOutManager
        // flatMapLatest follows the frames of whichever capture state is current and emits null
        // while there is none.
        captureInfo = peers.firstOrNull { it is IVideoOutManager }.let { it as IVideoOutManager }.getCaptureState().flatMapLatest { it?.capturedFrames ?: flowOf(null) }
    }

    override fun getFrontCameraState(): StateFlow<Boolean?> = videoMirrored
    override fun getFilter(): StateFlow<VideoFilter?> = videoFilter
    override fun getCameraIdState(): StateFlow<String?> = videoSource
    override fun getPreviewFrames(): Flow<VideoConnectionInfo?> = videoInfo
    override fun getPreviewStatus(): Flow<Boolean> = previewActive
}
