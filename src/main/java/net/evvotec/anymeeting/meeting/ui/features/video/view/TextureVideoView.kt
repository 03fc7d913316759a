/*
 * A TextureView that renders WebRTC frames from a VideoProxy through a SurfaceEglRenderer using a
 * GlRoundRectDrawer. setVideoSource, or attaching to a window, adds the view to the proxy's sinks
 * and initialises the renderer; detaching or a source without a videoSync removes it and releases
 * the renderer. The SurfaceTexture callbacks create and release the renderer's EGL surface.
 * Reported frame resolutions are stored, and onMeasure turns them into the view size through
 * VideoLayoutMeasure. setBaseContext must come before initRenderer for its EGL context to be used.
 */
package net.evvotec.anymeeting.meeting.ui.features.video.view

import am.webrtc.EglBase
import am.webrtc.RendererCommon
import am.webrtc.SurfaceEglRenderer
import am.webrtc.ThreadUtils
import am.webrtc.VideoFrame
import am.webrtc.VideoSink

import android.content.Context
import android.content.res.Configuration
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.util.Size
import android.view.TextureView

import java.util.concurrent.CountDownLatch

import kotlin.jvm.JvmOverloads

import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.capture.models.VideoProxy
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.ui.features.video.model.VideoData
import net.evvotec.logger.LoggerFactory

@Suppress("TooManyFunctions")
class TextureVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextureView(context, attrs), TextureView.SurfaceTextureListener, VideoSink, RendererCommon.RendererEvents,
    IVideoView {

    /**
     * Evaluated after the TextureView constructor, so an id from XML is visible; any exception
     * yields an empty log prefix.
     */
    private val resourceName = try {
        resources.getResourceEntryName(id)
    } catch (ex: Exception) {
        ""
    }

    private val logger = LoggerFactory.createLogger("TextureViewRenderer", "UI")

    /**
     * Built from resourceName, which is why that property is declared before it.
     */
    private val eglRenderer = SurfaceEglRenderer(resourceName)
    private val layoutMeasure = RendererCommon.VideoLayoutMeasure()

    private var frameWidth = DEFAULT_INT_VALUE
    private var frameHeight = DEFAULT_INT_VALUE
    private val cornerRadius: Float
    /**
     * Lets onSurfaceTextureSizeChanged create the EGL surface only when onSurfaceTextureAvailable
     * has not already done so.
     */
    private var textureAvailable = false
    /**
     * A change reaches a live drawer at once; before initRenderer or after release, the next
     * drawer built picks it up.
     */
    var cornersLeft = true
        set(value) {
            field = value
            roundRectDrawer?.cornersFlagX = value
        }
    var cornersRight = true
        set(value) {
            field = value
            roundRectDrawer?.cornersFlagY = value
        }
    /**
     * Read only in initRenderer, so a context set after initialisation takes effect only after
     * release and re-initialisation.
     */
    private var eglContext: EglBase.Context? = null
    private var roundRectDrawer: GlRoundRectDrawer? = null
    private var videoProxy: VideoProxy? = null
    /**
     * Makes initRenderer and release run once per cycle, although attach, detach and source
     * changes may call them repeatedly.
     */
    private var initialised = false

    init {
        setSurfaceTextureListener(this)
        // Gives the first measure a default shape: 9x6, stored as 6x9 when not landscape.
        updateFrameSize(null)

        val arr = context.obtainStyledAttributes(attrs, R.styleable.RendererVideo, 0, 0)
        cornerRadius = arr.getDimensionPixelSize(
            R.styleable.RendererVideo_cornerRadius,
            DEFAULT_INT_VALUE
        ).toFloat()

        // The attribute integer indexes ScalingType in declaration order, and the default 0
        // selects the first constant. The same type is used whether or not orientations match.
        val scalingType = RendererCommon.ScalingType.values()[
            arr.getInt(
                R.styleable.RendererVideo_scalingType,
                DEFAULT_INT_VALUE
            )
        ]
        setScalingType(scalingType, scalingType)
        arr.recycle()
    }

    /**
     * Layout is requested only if the size was actually applied.
     */
    private fun setInitialFrameSize(size: Size?) {
        if (updateFrameSize(size)) {
            post {
                requestLayout()
            }
        }
    }

    /**
     * Main thread only. Builds a new drawer from the current radius and corner flags and passes
     * this view as the renderer-events receiver; while already initialised it does nothing.
     */
    fun initRenderer() {
        if (!initialised) {
            ThreadUtils.checkIsOnMainThread()
            initialised = true
            roundRectDrawer = GlRoundRectDrawer(context, cornerRadius, cornersLeft, cornersRight)
            eglRenderer.init(
                eglContext,
                this,
                EglBase.CONFIG_RGBA,
                roundRectDrawer
            )
            logDebug("Initialised videoView $this")
        }
    }

    private fun logVerbose(string: String) = logger.v("$resourceName $string")

    private fun logDebug(string: String) = logger.d("$resourceName $string")

    // Applies the given or a default frame size while no real frame size is known.
    private fun updateFrameSize(size: Size?): Boolean {
        // A dimension of 16 or less counts as unknown, so the 9x6 defaults can still be replaced
        // by a real size later. A given 1280x720 is stored as 720x1280 when not landscape.
        return if (frameHeight <= 16 || frameWidth <= 16) {
            frameWidth = size?.width ?: 9
            frameHeight = size?.height ?: 6
            if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                frameHeight = frameWidth.also { frameWidth = frameHeight }
            }
            true
        } else {
            false
        }
    }

    @Override
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reattaching rejoins the kept proxy and rebuilds the renderer that was released on
        // detach.
        videoProxy?.also {
            it.sinks.add(this)
            initRenderer()
        }
    }

    @Override
    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        videoProxy?.also {
            it.sinks.remove(this)
        }
        // The proxy reference is kept, so a later attach resumes the same source.
        release()
    }

    /**
     * A null data, or data without a videoSync, leaves the current proxy and releases the
     * renderer; otherwise the renderer is initialised before the view joins the new proxy.
     */
    override fun setVideoSource(data: VideoData?, clearImage: Boolean) {
        if (data?.videoSync == null) {
            videoProxy?.sinks?.remove(this)
            videoProxy = null
            release()
        } else {
            initRenderer()
        }
        data?.videoSync?.also { videoProxy ->
            val sinks = videoProxy.sinks
            // Already a sink of this proxy, so neither the frame size nor the image is reset.
            if (sinks.contains(this)) {
                return
            }
            // Leaves the previous proxy first, so only one proxy feeds this view.
            this.videoProxy?.sinks?.remove(this)
            this.videoProxy = videoProxy
            sinks.add(this)
            setInitialFrameSize(data.frameSize)

            // The clear is posted to the main thread and runs after this call returns.
            if (clearImage) {
                post {
                    eglRenderer.clearImage()
                }
            }
        }
    }

    // VideoSink interface.
    @Override
    final override fun onFrame(frame: VideoFrame) {
        eglRenderer.onFrame(frame)
    }

    // RendererCommon.RendererEvents interface.
    @Override
    final override fun onFirstFrameRendered() {
    }

    @Override
    final override fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {
        val rotatedWidth = if (rotation == 0 || rotation == 180) videoWidth else videoHeight
        val rotatedHeight = if (rotation == 0 || rotation == 180) videoHeight else videoWidth
        frameWidth = rotatedWidth
        frameHeight = rotatedHeight
        post {
            requestLayout()
        }
    }

    // View layout interface.
    @Override
    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        ThreadUtils.checkIsOnMainThread()
        val size = layoutMeasure.measure(widthMeasureSpec, heightMeasureSpec, frameWidth, frameHeight)
        setMeasuredDimension(size.x, size.y)
        logVerbose("onMeasure(). New size: ${size.x}x${size.y}")
    }

    @Override
    final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        ThreadUtils.checkIsOnMainThread()
        // Gives the renderer the width over height, e.g. 600x400 yields 1.5; no surface buffer
        // size is set here.
        eglRenderer.setLayoutAspectRatio((right - left) / (bottom - top).toFloat())
    }

    // TextureView.SurfaceTextureListener implementation
    @Override
    final override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        logVerbose("onSurfaceTextureAvailable: $surface size: ${width}x$height")
        ThreadUtils.checkIsOnMainThread()
        eglRenderer.createEglSurface(surface)
        // Marks the texture available so a later size change does not create a second EGL surface.
        textureAvailable = true
    }

    @Override
    final override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        logVerbose("onSurfaceTextureSizeChanged: $surface size: ${width}x$height")
        ThreadUtils.checkIsOnMainThread()
        if (!textureAvailable) {
            eglRenderer.createEglSurface(surface)
            textureAvailable = true
        }
    }

    @Override
    final override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        logVerbose("onSurfaceTextureDestroyed: $surface")
        ThreadUtils.checkIsOnMainThread()
        val completionLatch = CountDownLatch(1)
        eglRenderer.releaseEglSurface { completionLatch.countDown() }
        textureAvailable = false
        ThreadUtils.awaitUninterruptibly(completionLatch)
        return true
    }

    @Override
    final override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        // Intentionally left blank
    }

    /**
     * Release all video resources
     */
    @Override
    final override fun release() {
        // After the first call nothing happens until initRenderer runs again; the drawer is
        // dropped, so the next initialisation builds a fresh one.
        if (initialised) {
            initialised = false
            eglRenderer.release()
            roundRectDrawer = null
            logDebug("Released videoView $this")
        }
    }

    fun setBaseContext(context: EglBase.Context?) {
        // Makes the texture non-opaque, so anything the renderer leaves transparent shows the
        // views behind.
        setOpaque(false)
        this.eglContext = context
    }

    /**
     * Set if the video stream should be mirrored or not.
     */
    fun setMirror(mirror: Boolean) {
        eglRenderer.setMirror(mirror)
    }

    /**
     * Set how the video will fill the allowed layout area.
     */
    fun setScalingType(
        scalingTypeMatchOrientation: RendererCommon.ScalingType?,
        scalingTypeMismatchOrientation: RendererCommon.ScalingType?
    ) {
        ThreadUtils.checkIsOnMainThread()
        layoutMeasure.setScalingType(scalingTypeMatchOrientation, scalingTypeMismatchOrientation)
        // Layout is requested by post, so it runs after the current main-thread work, including
        // when called from init.
        post {
            requestLayout()
        }
    }

    companion object {
        /**
         * 0 is the frame size before init applies its default, and also the default for the
         * cornerRadius and scalingType attributes.
         */
        private const val DEFAULT_INT_VALUE = 0
    }
}
