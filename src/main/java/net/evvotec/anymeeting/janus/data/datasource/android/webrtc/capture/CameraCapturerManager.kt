/*
 * Runs a single camera capture through the WebRTC camera API and feeds its frames into a
 * VideoSource through a VideoPublishProcessor that applies the chosen filter. startCapture stores
 * the new config, updates the processor's filter and segmentation settings, and then lets
 * onConfigChanged decide whether to stop, restart or keep the camera. A restart sets the state to
 * PROGRESS, disposes the old capturer and waits for it to close, then creates and starts a new
 * capturer under a lock. CameraProgressListener turns the camera's callbacks into a suspending
 * wait. The capturer, texture helper and listener are fields shared between these suspend calls
 * and the camera callbacks.
 */
package net.evvotec.anymeeting.janus.data.datasource.android.webrtc.capture

import am.webrtc.Camera2Enumerator
import am.webrtc.CameraVideoCapturer
import am.webrtc.EglBase
import am.webrtc.SurfaceTextureHelper
import am.webrtc.VideoSource

import android.content.Context

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.capture.models.VideoProxy
import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.filter.VideoPublishCleanupTask
import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.filter.VideoPublishProcessor
import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.filter.filters.GlBackgroundFilter
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IVideoCaptureManager
import net.evvotec.anymeeting.janus.data.model.errors.CaptureStartError
import net.evvotec.anymeeting.janus.data.model.peer.CameraCapturerConfig
import net.evvotec.anymeeting.janus.data.model.peer.CapturerConfig
import net.evvotec.anymeeting.janus.data.model.peer.CapturerState
import net.evvotec.anymeeting.janus.data.model.peer.VideoCaptureInfo
import net.evvotec.anymeeting.janus.data.model.peer.VideoPublisherConfig
import net.evvotec.anymeeting.janus.data.model.peer.VideoSize
import net.evvotec.anymeeting.janus.data.model.settings.FilterType
import net.evvotec.anymeeting.janus.data.model.settings.VideoFilter
import net.evvotec.anymeeting.janus.util.RtcAnalytics
import net.evvotec.anymeeting.janus.util.awaitCloseWithTimeout

public class CameraCapturerManager(
    private val context: Context,
    private val eglContext: EglBase.Context,
    internal val videoSource: VideoSource
) : IVideoCaptureManager {

    private val enumerator = Camera2Enumerator(context)
    private val processor = VideoPublishProcessor(context)
    /**
     * Starts at STOPPED and passes through PROGRESS on every start or stop, so collectors of
     * capturedFrames see each change.
     */
    private val state = MutableStateFlow(CapturerState.STOPPED)
    private var capturer: CameraVideoCapturer? = null
    private var textureHelper: SurfaceTextureHelper? = null
    /**
     * Created on the first start and reused for all later capturers. It is never set back to null.
     */
    private var progressListener: CameraProgressListener? = null
    /**
     * With no replay and no buffer, emit waits until current collectors take the value and drops
     * it when nothing collects.
     */
    private val configChanges = MutableSharedFlow<Unit>()
    private val captureErrors = MutableSharedFlow<CaptureStartError>()
    private var config: CameraCapturerConfig? = null
    internal val videoProxy = VideoProxy()

    /**
     * Width and height are read from the current config each time the state changes, and both fall
     * back to 0 when there is no config or publisherConfig.
     */
    override val capturedFrames: Flow<VideoCaptureInfo>
        get() = state.map { state ->
            VideoCaptureInfo(
                videoProxy,
                width = config?.publisherConfig?.width ?: 0,
                height = config?.publisherConfig?.height ?: 0,
                state = state,
            )
        }
    override val errors: Flow<CaptureStartError>
        get() = captureErrors
    override val publisherConfig: VideoPublisherConfig?
        get() = config?.publisherConfig
    override val configChangeEvents: Flow<Unit>
        get() = configChanges

    override suspend fun startCapture(config: CapturerConfig?) {
        // A null config passes this cast, but any other config type throws ClassCastException.
        config as CameraCapturerConfig?
        val previous = this.config
        // Stored before onConfigChanged so that the old and new configs can be compared there.
        this.config = config

        // A null config or a null filter both mean no filter.
        val nextFilter = config?.filter ?: VideoFilter(FilterType.NONE, null)
        if (processor.filterSettings != nextFilter) {
            processor.filterSettings = nextFilter
            // The cleanup task is only posted to the processor's thread, so it runs on that thread
            // rather than before this method continues.
            if (processor.capturing) {
                processor.handler?.post(VideoPublishCleanupTask(processor, 1))
                processor.replaceFilter()
            }
        }
        // One flag turns on segmentation and mirrors any background filter, and the filter's image
        // matrix is reset.
        val segment = config?.mirrorBackground ?: false
        processor.segmentationEnabled = segment
        (processor.filter as? GlBackgroundFilter)?.let {
            it.mirrored = segment
            it.imageMatrix = null
        }
        onConfigChanged(previous, config)
    }

    /**
     * Does nothing, because the capture size always comes from publisherConfig.
     */
    override fun setVideoSize(newSize: VideoSize) = Unit

    private fun startCameraCapturer(config: CameraCapturerConfig) {
        // Uses the same lock as the dispose step in stopVideoCapturer, so a capturer is never
        // created while another is being swapped out.
        synchronized(this) {
            val observer = progressListener ?: CameraProgressListener().apply { waiting = true }
            progressListener = observer
            val cameraId = config.cameraId
            val devices = enumerator.deviceNames
            // An unknown camera id gives no capturer, and the caller's check then throws "Capture
            // start failed".
            val newCapturer = if (devices.contains(cameraId)) {
                observer.waiting = true
                enumerator.createCapturer(cameraId, observer)
            } else {
                null
            }
            newCapturer?.run {
                RtcAnalytics.recordCrash("CameraCapturerManager capturer created", null)
                try {
                    // The texture helper is kept across restarts and is only disposed by
                    // stopVideoCapturer(false).
                    if (textureHelper == null) {
                        textureHelper = SurfaceTextureHelper.create("captureThread", eglContext)
                        RtcAnalytics.recordCrash("CameraCapturerManager TextureHelper created", null)
                    }
                } catch (t: Exception) {
                    RtcAnalytics.recordCrash("CameraCapturerManager Failed to create texture helper", null)
                    textureHelper = null
                }
                textureHelper?.let { helper ->
                    initialize(helper, context, videoSource.capturerObserver)
                    RtcAnalytics.recordCrash("CameraCapturerManager capturer init", null)
                    // From here the processor runs its work on the texture helper's thread.
                    processor.handler = helper.handler
                    videoSource.setVideoProcessor(processor)
                    // A null publisherConfig throws here, and startCapture's catch turns that into
                    // a capture error. A config of 1280x720 at 30 fps is passed on unchanged.
                    val a2 = config.publisherConfig!!
                    startCapture(a2.width, a2.height, a2.fps)
                    RtcAnalytics.recordCrash("CameraCapturerManager capturer started", null)
                } ?: RtcAnalytics.recordCrash("CameraCapturerManager Failed to init texture", null)
            }
            // Stored even when it could not be initialized, so the next stop still disposes it.
            capturer = newCapturer
        }
    }

    private suspend fun onConfigChanged(previousConfig: CameraCapturerConfig?, newConfig: CameraCapturerConfig?) {
        // A null config or a null camera id fully stops capture and releases its resources.
        if (newConfig?.cameraId == null) {
            stopVideoCapturer(false)
        } else if (previousConfig != null &&
            previousConfig.cameraId == newConfig.cameraId &&
            previousConfig.config.codec == newConfig.config.codec &&
            previousConfig.config.width == newConfig.config.width &&
            previousConfig.config.height == newConfig.config.height
        ) {
            // When the camera, codec and size are unchanged, a running camera is left alone, so a
            // filter-only change needs no restart and sends no event.
            if (state.value == CapturerState.STOPPED) {
                startCapture(newConfig)
            }
        } else {
            startCapture(newConfig)
            // Emitted once startCapture returns, whether or not the start succeeded.
            configChanges.emit(Unit)
        }
    }

    private suspend fun startCapture(config: CameraCapturerConfig) {
        try {
            state.value = CapturerState.PROGRESS
            // Passing true keeps the texture helper and sinks and leaves the state at PROGRESS.
            stopVideoCapturer(true)
            RtcAnalytics.recordCrash("CameraCapturerManager Starting capture for $videoSource", null)
            startCameraCapturer(config)
            // Succeeds only if a capturer exists and the listener reports true, meaning a first
            // frame arrived before the timeout.
            if (capturer?.run {
                    progressListener?.waitForProgressFinish() ?: false
                } != true) {
                throw IllegalStateException("Capture start failed")
            }
            state.value = CapturerState.STARTED
        } catch (e: Exception) {
            RtcAnalytics.recordCrash("CameraCapturerManager Failed to open camera", e)
            stopVideoCapturer(false)
            state.value = CapturerState.STOPPED
            captureErrors.emit(CaptureStartError(e))
        }
    }

    private suspend fun stopVideoCapturer(releaseResources: Boolean) {
        state.value = CapturerState.PROGRESS
        try {
            processor.stopPending = releaseResources
            synchronized(this) {
                capturer?.let {
                    RtcAnalytics.recordCrash("CameraCapturerManager Stopping video capture", null)
                    // Set before dispose, so the wait below blocks until onCameraClosed instead of
                    // returning the previous result.
                    progressListener?.waiting = true
                    capturer = null
                    it.dispose()
                }
            }
            // Also runs when there was no capturer to stop. In that case waiting is usually false
            // and the last result comes back at once.
            progressListener?.let {
                it.waitForProgressFinish()
                RtcAnalytics.recordCrash("CameraCapturerManager finished waiting for video capture to stop", null)
            }
        } catch (e: Exception) {
            // Stop failures are only logged, so the cleanup below always runs.
            RtcAnalytics.recordCrash("CameraCapturerManager Failed to stop camera", e)
        }
        // The sinks and the texture helper are released only on a full stop. A restart reuses
        // them.
        if (!releaseResources) {
            videoProxy.sinks.clear()
            textureHelper?.let {
                textureHelper = null
                it.dispose()
                RtcAnalytics.recordCrash("CameraCapturerManager textureHelper disposed", null)
            }
            state.value = CapturerState.STOPPED
        }
    }

    /**
     * Turns camera callbacks into a result that a suspending caller can await.
     */
    class CameraProgressListener : CameraVideoCapturer.CameraEventsHandler {

        /**
         * True while an open or close is pending, and false once finish has reported a result.
         */
        var waiting = false
        var success = false
        /**
         * Only the latest waiter is kept, so a newer wait replaces an older one.
         */
        var producerScope: ProducerScope<Boolean>? = null

        /**
         * trySend does not suspend, so this can be called from the camera callback thread. The
         * stored result answers later waits that start while nothing is pending.
         */
        fun finish(success: Boolean) {
            this.success = success
            waiting = false
            producerScope?.run {
                trySend(success)
                channel.close()
            }
        }

        // Returns the last result at once if no camera operation is pending, otherwise waits
        // for the next camera event and fails after 10 seconds.
        suspend fun waitForProgressFinish(): Boolean = channelFlow {
            // Stored before the check, so a finish that arrives during this wait reaches this
            // flow.
            producerScope = this
            if (!waiting) {
                send(success)
                close()
            }
            awaitCloseWithTimeout(10000L) {
                // Closing with an exception makes first() throw it to the caller.
                close(IllegalStateException("Capture start timeout"))
            }
        }.first()

        override fun onCameraClosed() {
            RtcAnalytics.recordCrash("CameraCapturerManager onCameraClosed", null)
            // Reports false, which is the outcome that stopVideoCapturer waits for after dispose.
            finish(false)
        }

        override fun onCameraDisconnected() {
            RtcAnalytics.recordCrash("CameraCapturerManager onCameraDisconnected", null)
            finish(false)
        }

        override fun onCameraError(error: String) {
            RtcAnalytics.recordCrash("CameraCapturerManager onCameraError: $error", null)
            finish(false)
        }

        override fun onCameraFreezed(error: String) {
            // A freeze is only logged and does not end a pending wait.
            RtcAnalytics.recordCrash("CameraCapturerManager onCameraFreezed: $error", null)
        }

        override fun onCameraOpening(camera: String) {
            RtcAnalytics.recordCrash("CameraCapturerManager onCameraOpening: $camera", null)
            // Marks an open as pending, so later waits block until a first frame or an error
            // arrives.
            waiting = true
        }

        override fun onFirstFrameAvailable() {
            RtcAnalytics.recordCrash("CameraCapturerManager onFirstFrameAvailable", null)
            // The first frame is the only event that reports a successful start.
            finish(true)
        }

    }
}
