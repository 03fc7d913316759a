package net.evvotec.anymeeting.janus.data.datasource.android.webrtc.capture

import am.webrtc.CapturerObserver
import am.webrtc.SurfaceTextureHelper
import am.webrtc.VideoCapturer
import am.webrtc.VideoFrame
import am.webrtc.VideoSink
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.view.Surface

/**
 * Captures the screen through a MediaProjection into a virtual display whose frames arrive on the
 * SurfaceTextureHelper's thread and are passed on to the capturer observer.
 *
 * The projection is created from the permission result [mediaProjectionPermissionResultData] when
 * the capture starts; [mediaProjectionCallback] hears when the projection ends from outside.
 * Stopping runs on the helper's thread (as SwitchRunnable type 16 does): it stops listening, tells
 * the observer, releases the display and stops the projection.
 */
class ScreenCapturerAndroidExt(
    private val mediaProjectionPermissionResultData: Intent,
    val mediaProjectionCallback: MediaProjection.Callback
) : VideoCapturer, VideoSink {

    private var width = 0
    private var height = 0

    var virtualDisplay: VirtualDisplay? = null
    var surfaceTextureHelper: SurfaceTextureHelper? = null
    var capturerObserver: CapturerObserver? = null
    var mediaProjection: MediaProjection? = null

    private var mediaProjectionManager: MediaProjectionManager? = null
    private var context: Context? = null
    private var isDisposed = false

    /** Frames delivered since the capture started. */
    var numCapturedFrames = 0L
        private set

    private fun checkNotDisposed() {
        check(!isDisposed) { "capturer is disposed." }
    }

    @Synchronized
    override fun initialize(
        surfaceTextureHelper: SurfaceTextureHelper,
        context: Context,
        capturerObserver: CapturerObserver
    ) {
        checkNotDisposed()
        this.surfaceTextureHelper = surfaceTextureHelper
        this.capturerObserver = capturerObserver
        this.context = context
        mediaProjectionManager =
            context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
    }

    @Synchronized
    override fun startCapture(width: Int, height: Int, framerate: Int) {
        checkNotDisposed()
        this.width = width
        this.height = height
        val helper = checkNotNull(surfaceTextureHelper) { "capturer is not initialized." }
        val projection = mediaProjectionManager?.getMediaProjection(Activity.RESULT_OK, mediaProjectionPermissionResultData)
        mediaProjection = projection
        projection?.registerCallback(mediaProjectionCallback, helper.handler)
        createVirtualDisplay()
        capturerObserver?.onCapturerStarted(projection != null)
        helper.startListening(this)
    }

    @Synchronized
    override fun stopCapture() {
        checkNotDisposed()
        val helper = surfaceTextureHelper ?: return
        // Runs on the helper's thread, and waits for it, so no frame arrives after this returns.
        val done = java.util.concurrent.CountDownLatch(1)
        helper.handler.post {
            helper.stopListening()
            capturerObserver?.onCapturerStopped()
            virtualDisplay?.release()
            // Nulling the fields makes a second stop skip the release and stop calls.
            virtualDisplay = null
            mediaProjection?.let {
                // Unregistered first, so this stop is not reported to mediaProjectionCallback.
                it.unregisterCallback(mediaProjectionCallback)
                it.stop()
            }
            mediaProjection = null
            done.countDown()
        }
        done.await()
    }

    @Synchronized
    override fun dispose() {
        isDisposed = true
    }

    @Synchronized
    override fun changeCaptureFormat(width: Int, height: Int, framerate: Int) {
        checkNotDisposed()
        this.width = width
        this.height = height
        if (virtualDisplay == null) {
            // Not capturing: the new size is used by the next start.
            return
        }
        surfaceTextureHelper?.handler?.post {
            virtualDisplay?.release()
            createVirtualDisplay()
        }
    }

    private fun createVirtualDisplay() {
        val helper = surfaceTextureHelper ?: return
        helper.setTextureSize(width, height)
        val dpi = context?.resources?.displayMetrics?.densityDpi ?: DISPLAY_DPI
        virtualDisplay = mediaProjection?.createVirtualDisplay(
            "WebRTC_ScreenCapture", width, height, dpi,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, Surface(helper.surfaceTexture), null, null
        )
    }

    override fun onFrame(frame: VideoFrame) {
        numCapturedFrames++
        capturerObserver?.onFrameCaptured(frame)
    }

    override fun isScreencast(): Boolean = true

    companion object {
        private const val DISPLAY_DPI = 400
    }
}
