/*
 * Renders frames from a VideoProxy. The view adds itself to the proxy's sinks, receives frames
 * through onFrame, and reports the first frame and resolution changes to optional listeners.
 * initRenderer starts the EGL renderer lazily, at most once until release, with the context from
 * setBaseContext, so that context must be set first. Window attach and detach, and setVideoSource,
 * add or remove the sink and start or release the renderer together.
 */
package net.evvotec.anymeeting.meeting.ui.features.video.view

import am.webrtc.EglBase
import am.webrtc.GlRectDrawer
import am.webrtc.RendererCommon
import am.webrtc.ThreadUtils
import am.webrtc.VideoFrame
import android.content.Context
import android.util.AttributeSet
import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.capture.models.VideoProxy
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.ui.features.video.model.VideoData
import net.evvotec.logger.AppLogger
import net.evvotec.logger.LoggerFactory

class VideoViewImpl(context: Context, attrs: AttributeSet?) :
    SurfaceViewRendererExt(context, attrs), IVideoView {

    companion object {
        const val defaultIndex = 0
    }

    private var videoProxy: VideoProxy? = null

    private var eglContext: EglBase.Context? = null

    private val logger: AppLogger = LoggerFactory.createLogger("VideoViewImpl", "UI")

    var firstFrameListener: (() -> Unit)? = null

    var resolutionChangeListener: (() -> Unit)? = null

    var firstFrameRendered = false

    private val rendererEventListener = object : RendererCommon.RendererEvents {
        // Left empty: onFrame detects the first frame instead, and setVideoSource resets that
        // detection for each new source.
        override fun onFirstFrameRendered() {}

        override fun onFrameResolutionChanged(
            videoWidth: Int, videoHeight: Int, rotation: Int
        ) {
            resolutionChangeListener?.invoke()
        }
    }

    private var initialized: Boolean = false

    init {
        context.obtainStyledAttributes(attrs, R.styleable.VideoViewImpl, 0, 0).apply {
            // The attribute value indexes ScalingType.values() and defaults to the first constant;
            // the same type is passed for both scaling arguments.
            RendererCommon.ScalingType.values()[getInt(R.styleable.VideoViewImpl_scalingType, 0)].also {
                setScalingType(it, it)
            }
            setEnableHardwareScaler(getBoolean(R.styleable.VideoViewImpl_enableHardwareScaler, true))
            setEnablePrescaledSurface(getBoolean(R.styleable.VideoViewImpl_enablePrescaledSurface, false))
            this.recycle()
        }
    }

    private fun initRenderer() {
        if (!initialized) {
            initialized = true
            ThreadUtils.checkIsOnMainThread()
            rendererEvents = rendererEventListener
            eglRenderer.init(
                eglContext, this, EglBase.CONFIG_PLAIN, GlRectDrawer()
            )
            logger.d("Initialised videoView $this")
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The proxy is kept across detach, so reattaching re-registers the sink and restarts the
        // renderer.
        videoProxy?.let {
            it.sinks.add(this)
            initRenderer()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        videoProxy?.sinks?.remove(this)
        release()
    }

    override fun onFirstFrameRendered() {
        super.onFirstFrameRendered()
        firstFrameRendered = true
        // The listener is posted to the view's message queue instead of running inside the frame
        // callback.
        post { firstFrameListener?.invoke() }
    }

    override fun onFrame(frame: VideoFrame) {
        super.onFrame(frame)
        // The flag is reset in setVideoSource, so this callback fires once per video source.
        if (!firstFrameRendered) {
            onFirstFrameRendered()
        }
    }

    override fun release() {
        // After the first call, further calls do nothing until initRenderer runs again.
        if (initialized) {
            initialized = false
            eglRenderer.release()
            logger.d("Released videoView $this")
        }
    }

    fun setBaseContext(baseContext: EglBase.Context?) {
        this.eglContext = baseContext
    }

    override fun setVideoSource(
        content: VideoData?, postChangeData: Boolean
    ) {
        // With no content or no proxy, the sink is unhooked and the renderer stopped; otherwise
        // the renderer is started, if needed, before a proxy is attached.
        if (content?.videoSync == null) {
            videoProxy?.sinks?.remove(this)
            videoProxy = null
            release()
        } else {
            initRenderer()
        }
        content?.videoSync?.let {
            // If this view is already a sink of the given proxy, nothing changes, not even the
            // initial frame size.
            if (!it.sinks.contains(this)) {
                videoProxy?.sinks?.remove(this)
                videoProxy = it
                firstFrameRendered = false
                it.sinks.add(this)
                setInitialFrameSize(content.frameSize)
                if (postChangeData) {
                    // The clear is posted, so it runs after this call returns and removes the
                    // previous source's last image.
                    post { eglRenderer.clearImage() }
                }
            }
        }
    }
}
