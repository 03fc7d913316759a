/*
 * Runs a screen-share capture pipeline that feeds frames from a MediaProjection into a WebRTC
 * VideoSource. startCapture stores the new config and passes it with the previous one to
 * onConfigChanged, which stops capture, reopens it, or leaves it alone depending on whether
 * screenShareData changed and on the current state. openCapture disposes any old capturer, builds
 * a new one with a SurfaceTextureHelper, and moves the shared state from PROGRESS to STARTED or
 * STOPPED. That state drives capturedFrames, failures and projection stops are sent on errors, and
 * a changed projection also signals configChangeEvents.
 */
package net.evvotec.anymeeting.janus.data.datasource.android.webrtc.capture

import am.webrtc.EglBase
import am.webrtc.SurfaceTextureHelper
import am.webrtc.VideoSource
import android.content.Context
import android.media.projection.MediaProjection
import kotlin.math.max
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map
import net.evvotec.anymeeting.extensions.android.getRealDisplaySize
import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.capture.models.MediaProjectionData
import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.capture.models.VideoProxy
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IVideoCaptureManager
import net.evvotec.anymeeting.janus.data.model.errors.CaptureStartError
import net.evvotec.anymeeting.janus.data.model.peer.CapturerConfig
import net.evvotec.anymeeting.janus.data.model.peer.CapturerState
import net.evvotec.anymeeting.janus.data.model.peer.ScreenShareCapturerConfig
import net.evvotec.anymeeting.janus.data.model.peer.VideoCaptureInfo
import net.evvotec.anymeeting.janus.data.model.peer.VideoPublisherConfig
import net.evvotec.anymeeting.janus.data.model.peer.VideoSize
import net.evvotec.anymeeting.janus.util.RtcAnalytics

class ScreenShareCapturerManager(
    private val context: Context,
    private val eglContext: EglBase.Context,
    internal val videoSource: VideoSource
) : IVideoCaptureManager {

    override val errors: SharedFlow<CaptureStartError>
        get() = captureErrors

    override val publisherConfig: VideoPublisherConfig?
        get() = config?.publisherConfig

    override val configChangeEvents: SharedFlow<Unit>
        get() = restartSignals

    /**
     * Emits one VideoCaptureInfo per state value, using the publisher width and height, or 0 for
     * both while no config is set.
     */
    override val capturedFrames: Flow<VideoCaptureInfo> get() =
        state.map {
            VideoCaptureInfo(
                videoProxy,
                config?.publisherConfig?.width ?: 0,
                config?.publisherConfig?.height ?: 0,
                it
            )
        }

    private var config: ScreenShareCapturerConfig? = null

    private var capturer: ScreenCapturerAndroidExt? = null
    private var textureHelper: SurfaceTextureHelper? = null

    private val state = MutableStateFlow(CapturerState.STOPPED)
    /**
     * This flow has no buffer, so emit suspends until every current subscriber has received the
     * value; with no subscribers it returns at once.
     */
    private val restartSignals = MutableSharedFlow<Unit>()
    /**
     * The one-slot buffer lets the non-suspending projection callback use tryEmit without
     * blocking.
     */
    private val captureErrors = MutableSharedFlow<CaptureStartError>(extraBufferCapacity = 1)

    internal val videoProxy = VideoProxy()

    override suspend fun startCapture(config: CapturerConfig?) {
        // A null config stays null, while a config of any other type throws ClassCastException
        // here.
        val mediaProjectionCapturerConfig = config as ScreenShareCapturerConfig?
        val currentConfig = this.config
        // The old config is read before it is overwritten so that onConfigChanged can compare the
        // two.
        this.config = mediaProjectionCapturerConfig

        onConfigChanged(currentConfig, mediaProjectionCapturerConfig)
    }

    override fun setVideoSize(newSize: VideoSize) {
        val computedSize = computeCaptureSize(newSize)

        // Has no effect when no capturer exists; a later open starts again at the display-derived
        // size.
        capturer?.changeCaptureFormat(computedSize.width, computedSize.height, FPS)
    }

    /**
     * Example: a 1440x3200 display has a longer side above 2192, so the scale is about 1.46 and
     * the size becomes about 986x2192. If newSize is landscape, such as 1280x720, the result is
     * swapped to about 2192x986. A square size counts as not landscape.
     */
    private fun computeCaptureSize(newSize: VideoSize? = null): VideoSize {
        val realDisplaySize = context.getRealDisplaySize()
        var width = realDisplaySize.x
        var height = realDisplaySize.y

        val maxSize = max(width, height)
        if (maxSize > MAX_SIZE) {
            val scale = maxSize / MAX_SIZE.toFloat()
            width = (width / scale).toInt()
            height = (height / scale).toInt()
        }

        val datasourceSize = VideoSize(width, height)

        // Use aspect ratio of the incoming size. This is needed only if incoming size is different from datasource
        // (e.g. portrait instead of landscape)
        return if (
            newSize != null && newSize.width > newSize.height != datasourceSize.width > datasourceSize.height
        ) {
            VideoSize(width = datasourceSize.height, height = datasourceSize.width)
        } else {
            datasourceSize
        }
    }

    private fun createVideoCapturer(config: ScreenShareCapturerConfig) {
        // Uses the same lock as stopCapture, so creating a capturer and disposing one cannot
        // interleave.
        synchronized(this) {
            val mediaProjectionData = config.screenShareData as MediaProjectionData
            // The callback cannot suspend, so it marks the capturer STOPPED and reports the error
            // through tryEmit.
            val callback = object : MediaProjection.Callback() {
                override fun onStop() {
                    super.onStop()
                    state.value = CapturerState.STOPPED
                    RtcAnalytics.recordCrash("ScreenShareCapturerManager stopped by MediaProjection.Callback", null)
                    captureErrors.tryEmit(CaptureStartError(IllegalStateException("MediaProjection.Callback stopped capture")))
                }
            }
            val capturer = ScreenCapturerAndroidExt(mediaProjectionData.data, callback)
            RtcAnalytics.recordCrash("ScreenShareCapturerManager capturer created", null)

            // A restart keeps the old helper through stopCapture(true), so it is disposed here
            // before a new one is created.
            textureHelper?.dispose()
            // If creation fails, the helper is null and the block below is skipped, so the
            // capturer is neither initialized nor started.
            textureHelper = try {
                SurfaceTextureHelper.create(CAPTURE_THREAD_NAME, eglContext)
            } catch (e: Exception) {
                RtcAnalytics.recordCrash("ScreenShareCapturerManager Failed to create texture helper", null)
                null
            }

            textureHelper?.let {
                RtcAnalytics.recordCrash("ScreenShareCapturerManager TextureHelper created", null)
                // Frames go to the observer of videoSource.
                capturer.initialize(it, context, videoSource.capturerObserver)
                RtcAnalytics.recordCrash("ScreenShareCapturerManager capturer init", null)

                // No requested size is passed, so capture starts with the display's own
                // orientation until setVideoSize flips it.
                val computedSize = computeCaptureSize()
                capturer.startCapture(
                    computedSize.width,
                    computedSize.height,
                    FPS
                )
                RtcAnalytics.recordCrash("ScreenShareCapturerManager capturer started", null)
            } ?: run {
                RtcAnalytics.recordCrash("ScreenShareCapturerManager Failed to init texture", null)
            }

            this.capturer = capturer
        }
    }

    private suspend fun onConfigChanged(
        previousConfig: ScreenShareCapturerConfig?,
        newConfig: ScreenShareCapturerConfig?
    ) {
        // A null config or null projection data leads to a full stop, which also clears the sinks
        // and the helper.
        if (newConfig?.screenShareData == null) {
            stopCapture(false)
            return
        }

        // For the same projection data, capture is only reopened if it is stopped, for example
        // after the projection callback ended it, and no restart signal is sent.
        if (newConfig.screenShareData == previousConfig?.screenShareData) {
            if (state.value == CapturerState.STOPPED) {
                openCapture(newConfig)
            }
            return
        }

        // New projection data always reopens capture, and subscribers are signalled only after
        // openCapture returns.
        openCapture(newConfig)
        restartSignals.emit(Unit)
    }

    private suspend fun openCapture(config: ScreenShareCapturerConfig) {
        // stopCapture(true) also leaves the state at PROGRESS, so it stays there until the outcome
        // below sets it.
        state.value = CapturerState.PROGRESS

        try {
            stopCapture(true)

            RtcAnalytics.recordCrash("ScreenShareCapturerManager Starting capture for $videoSource", null)

            createVideoCapturer(config)

            if (capturer != null) {
                state.value = CapturerState.STARTED
            } else {
                throw IllegalStateException("Capture start failed")
            }
        } catch (e: Exception) {
            RtcAnalytics.recordCrash("ScreenShareCapturerManager Failed to open camera", e)

            // A failure stops capture fully, clearing the sinks and the helper, before the error
            // is emitted.
            stopCapture(false)
            state.value = CapturerState.STOPPED
            captureErrors.emit(CaptureStartError(e))
        }
    }

    /**
     * When isRestarting is true, only the capturer is disposed; the sinks and texture helper are
     * kept and the state stays at PROGRESS.
     */
    private fun stopCapture(isRestarting: Boolean) {
        state.value = CapturerState.PROGRESS

        try {
            synchronized(this) {
                capturer?.let {
                    RtcAnalytics.recordCrash("ScreenShareCapturerManager Stopping video capture", null)
                    // The field is cleared before dispose, so it is already null if dispose
                    // throws; any such exception is logged and swallowed below.
                    capturer = null
                    it.dispose()
                    RtcAnalytics.recordCrash("ScreenShareCapturerManager finished waiting for video capture to stop", null)
                }
            }
        } catch (e: Exception) {
            RtcAnalytics.recordCrash("ScreenShareCapturerManager Failed to stop camera", e)
        }

        if (!isRestarting) {
            videoProxy.sinks.clear()

            textureHelper?.let {
                textureHelper = null
                it.dispose()
                RtcAnalytics.recordCrash("ScreenShareCapturerManager textureHelper disposed", null)
            }

            state.value = CapturerState.STOPPED
        }
    }

    companion object {
        private const val CAPTURE_THREAD_NAME = "captureThread"
        /**
         * MAX_SIZE caps the longer side of the capture size, and FPS is used both when starting
         * capture and when changing the format.
         */
        private const val MAX_SIZE = 2192
        private const val FPS = 5
    }
}
