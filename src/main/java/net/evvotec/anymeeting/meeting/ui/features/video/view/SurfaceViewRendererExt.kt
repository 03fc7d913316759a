/*
 * A SurfaceView that shows WebRTC video frames through a SurfaceEglRenderer and sizes both itself
 * and its drawing surface from the incoming frame size. Frames from onFrame go straight to the
 * renderer. Resolution reports come back through onFrameResolutionChanged, which stores the
 * rotated frame size on the main thread, recomputes the surface size and requests layout.
 * onMeasure turns that frame size into the view size through VideoLayoutMeasure, and onLayout
 * passes the resulting aspect ratio to the renderer. With the hardware scaler on,
 * updateSurfaceSize fixes the surface buffer to a cropped and possibly prescaled size; otherwise
 * the surface follows the layout, and the frame size survives orientation changes through
 * SavedState.
 */
package net.evvotec.anymeeting.meeting.ui.features.video.view

import am.webrtc.RendererCommon
import am.webrtc.SurfaceEglRenderer
import am.webrtc.ThreadUtils
import am.webrtc.VideoFrame
import am.webrtc.VideoSink

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Size
import android.view.SurfaceHolder
import android.view.SurfaceView

import kotlin.jvm.JvmField

import net.evvotec.logger.LoggerFactory

@Suppress("TooManyFunctions")
open class SurfaceViewRendererExt : SurfaceView, SurfaceHolder.Callback, VideoSink, RendererCommon.RendererEvents {

    private val logger = LoggerFactory.createLogger("SurfaceViewRendererExt", "UI")

    // Cached resource name.
    private val resourceName = getResourceName()

    /**
     * Created in each constructor and also registered as a SurfaceHolder callback, so the renderer
     * gets the surface lifecycle directly alongside this view.
     */
    protected val eglRenderer: SurfaceEglRenderer
    /**
     * Receives the first-frame and resolution events this view forwards from its own
     * RendererEvents methods; while it is null they are dropped, but the view still updates its
     * own frame size.
     */
    protected var rendererEvents: RendererCommon.RendererEvents? = null

    /**
     * Turns the measure specs plus the current frame size into the measured view size, using the
     * scaling types set through setScalingType.
     */
    private val layoutMeasure = RendererCommon.VideoLayoutMeasure()

    /**
     * Read only inside updateSurfaceSize; setting it recomputes nothing until the next layout,
     * resolution change or surface creation.
     */
    private var enablePrescaledSurface = false

    // Enables fixed surface sizing, see updateSurfaceSize().
    private var enableHardwareScaler = false
    /**
     * Frame size after rotation, in display orientation; 0 means unknown, which keeps
     * updateSurfaceSize on the layout-sized path and lets setInitialFrameSize apply a default.
     */
    private var frameWidth = 0
    private var frameHeight = 0

    /**
     * Last size passed to setFixedSize, so that setFixedSize is called only when the requested
     * size changes; 0 means the surface follows the layout.
     */
    private var fixedSurfaceWidth = DEFAULT_INT_VALUE
    private var fixedSurfaceHeight = DEFAULT_INT_VALUE

    /**
     * The property initialisers run after the View super constructor, so getResourceName can
     * already see an id from XML attributes.
     */
    constructor(context: Context?) : super(context) {
        eglRenderer = SurfaceEglRenderer(resourceName)

        // Registers this view so that each newly created surface clears the fixed-size cache.
        holder.addCallback(this)
        holder.addCallback(eglRenderer)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        eglRenderer = SurfaceEglRenderer(resourceName)

        holder.addCallback(this)
        holder.addCallback(eglRenderer)
    }

    /**
     * Applies one scaling type whether or not frame and layout orientations match; main thread
     * only, and the view is then remeasured.
     */
    fun setScalingType(scalingType: RendererCommon.ScalingType?) {
        ThreadUtils.checkIsOnMainThread()
        layoutMeasure.setScalingType(scalingType)
        requestLayout()
    }

    fun setScalingType(
        scalingTypeMatchOrientation: RendererCommon.ScalingType?,
        scalingTypeMismatchOrientation: RendererCommon.ScalingType?
    ) {
        ThreadUtils.checkIsOnMainThread()
        layoutMeasure.setScalingType(scalingTypeMatchOrientation, scalingTypeMismatchOrientation)
        requestLayout()
    }

    /**
     * When the id has no resource entry, the name is empty, so log lines carry an empty prefix
     * instead of failing.
     */
    private fun getResourceName(): String {
        try {
            return resources.getResourceEntryName(id)
        } catch (e: Resources.NotFoundException) {
            return ""
        }
    }

    /**
     * Drives both the prescaling decision and the width/height swaps for default and restored
     * frame sizes.
     */
    fun isLandscape(): Boolean {
        return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    private fun log(s: String) {
        logger.v("$resourceName: $s")
    }

    /**
     * Set if the video stream should be mirrored or not.
     */
    fun setMirror(mirror: Boolean) {
        eglRenderer.setMirror(mirror)
    }

    /**
     * Pass the fps reduction to the renderer.
     */
    fun setFpsReduction(fps: Float) {
        eglRenderer.setFpsReduction(fps)
    }

    /**
     * Main thread only, because the surface size is recomputed at once.
     */
    fun setEnableHardwareScaler(enabled: Boolean) {
        ThreadUtils.checkIsOnMainThread()
        enableHardwareScaler = enabled
        updateSurfaceSize()
    }

    fun setEnablePrescaledSurface(enabled: Boolean) {
        enablePrescaledSurface = enabled
    }

    // VideoSink interface.
    @Override
    override fun onFrame(frame: VideoFrame) {
        eglRenderer.onFrame(frame)
    }

    // RendererCommon.RendererEvents interface.
    @Override
    override fun onFirstFrameRendered() {
        rendererEvents?.onFirstFrameRendered()
    }

    @Override
    final override fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {
        rendererEvents?.onFrameResolutionChanged(videoWidth, videoHeight, rotation)
        val rotatedWidth = if (rotation == 0 || rotation == 180) videoWidth else videoHeight
        val rotatedHeight = if (rotation == 0 || rotation == 180) videoHeight else videoWidth
        val updateFrameSize = Runnable {
            frameWidth = rotatedWidth
            frameHeight = rotatedHeight
            updateSurfaceSize()
            requestLayout()
        }
        // run immediately when already on the main thread
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            updateFrameSize.run()
        } else {
            post(updateFrameSize)
        }
    }

    @Override
    final override fun surfaceCreated(holder: SurfaceHolder) {
        ThreadUtils.checkIsOnMainThread()
        fixedSurfaceHeight = DEFAULT_INT_VALUE
        fixedSurfaceWidth = DEFAULT_INT_VALUE
        updateSurfaceSize()
    }

    @Override
    final override fun surfaceDestroyed(holder: SurfaceHolder) {
    }

    @Override
    final override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    // View layout interface.
    @Override
    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        ThreadUtils.checkIsOnMainThread()
        val size = layoutMeasure.measure(widthMeasureSpec, heightMeasureSpec, frameWidth, frameHeight)
        setMeasuredDimension(size.x, size.y)
        log("onMeasure(). New size: " + size.x + "x" + size.y)
    }

    @Override
    final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        ThreadUtils.checkIsOnMainThread()
        eglRenderer.setLayoutAspectRatio((right - left) / (bottom - top).toFloat())
        updateSurfaceSize()
    }

    @Suppress("NestedBlockDepth")
    private fun updateSurfaceSize() {
        ThreadUtils.checkIsOnMainThread()
        if (enableHardwareScaler && frameWidth != DEFAULT_INT_VALUE && frameHeight != DEFAULT_INT_VALUE &&
            width != DEFAULT_INT_VALUE && height != DEFAULT_INT_VALUE
        ) {
            val aspectRatio = width / height.toFloat()
            val frameAspectRatio = frameWidth / frameHeight.toFloat()
            var drawnFrameWidth: Int
            var drawnFrameHeight: Int
            // The side that is too long gets cropped: for a 1080x1920 view (0.5625) and a 1280x720
            // frame (1.78), the width becomes 720*0.5625 = 405 and the height stays 720.
            if (frameAspectRatio > aspectRatio) {
                drawnFrameWidth = (frameHeight * aspectRatio).toInt()
                drawnFrameHeight = frameHeight
            } else {
                drawnFrameWidth = frameWidth
                drawnFrameHeight = (frameWidth / aspectRatio).toInt()
            }
            // Crop the frame to the layout aspect ratio, limited to the layout size.
            val scaledSurfaceWidth = Math.min(width, drawnFrameWidth)
            val scaledSurfaceHeight = Math.min(height, drawnFrameHeight)
            // Uses the system display size, not the size of this view's window.
            val displayMetrics = Resources.getSystem().displayMetrics
            val deviceWidth = displayMetrics.widthPixels
            val deviceHeight = displayMetrics.heightPixels
            // Prescale only when the surface orientation differs from the device orientation.
            val shouldUsePrescaling = enablePrescaledSurface &&
                (!isLandscape() && scaledSurfaceWidth > scaledSurfaceHeight ||
                        isLandscape() && scaledSurfaceWidth < scaledSurfaceHeight)
            // Example in portrait on a 1080x1920 display: a 640x320 crop is wider than tall, so
            // the scales are 1920/640 = 3.0 and 1080/320 = 3.375. The smaller, 3.0, gives a
            // 1920x960 surface. A factor below 1 is raised to 1, so prescaling never shrinks the
            // crop.
            if (shouldUsePrescaling) {
                val scaleWidth = deviceHeight / scaledSurfaceWidth.toFloat()
                val scaleHeight = deviceWidth / scaledSurfaceHeight.toFloat()
                // Employ prescaling if prescaling factor > 1.
                val prescalingFactor = Math.max(
                    1.0f,
                    Math.min(scaleWidth, scaleHeight)
                )
                drawnFrameWidth = (prescalingFactor * scaledSurfaceWidth).toInt()
                drawnFrameHeight = (prescalingFactor * scaledSurfaceHeight).toInt()
            } else {
                drawnFrameWidth = scaledSurfaceWidth
                drawnFrameHeight = scaledSurfaceHeight
            }
            log("updateSurfaceSize fixed. Layout size: " +
                    width + "x" + height + ", frame size: " + frameWidth + "x" + frameHeight +
                    ", requested surface size: " + drawnFrameWidth + "x" + drawnFrameHeight +
                    ", old surface size: " + fixedSurfaceWidth + "x" + fixedSurfaceHeight)
            // Calls setFixedSize only when the size differs from the cached one, so repeated
            // layout passes do not resize the surface again.
            if (drawnFrameWidth != fixedSurfaceWidth || drawnFrameHeight != fixedSurfaceHeight) {
                fixedSurfaceWidth = drawnFrameWidth
                fixedSurfaceHeight = drawnFrameHeight
                holder.setFixedSize(drawnFrameWidth, drawnFrameHeight)
            }
        } else {
            // Clearing the cache makes a later return to the fixed path call setFixedSize again.
            fixedSurfaceWidth = DEFAULT_INT_VALUE
            fixedSurfaceHeight = DEFAULT_INT_VALUE
            // Use a surface size that matches the View's size.
            holder.setSizeFromLayout()
        }
    }

    @Override
    final override fun onSaveInstanceState(): Parcelable? {
        val data = super.onSaveInstanceState()
        val ss = data?.let { SavedState(it) }
        ss?.landscape = isLandscape()
        ss?.frameWidth = frameWidth
        ss?.frameHeight = frameHeight

        return ss
    }

    @Override
    final override fun onRestoreInstanceState(state: Parcelable) {
        if (state is SavedState) {
            val savedState = state
            super.onRestoreInstanceState(savedState.superState)
            if (state.landscape == isLandscape()) {
                frameWidth = state.frameWidth
                frameHeight = state.frameHeight
            } else {
                frameWidth = state.frameHeight
                frameHeight = state.frameWidth
            }
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * Parcelable state that holds the frame size and the orientation it was recorded in.
     */
    internal class SavedState : BaseSavedState {
        var frameWidth: Int = 0
        var frameHeight: Int = 0
        var landscape: Boolean = false

        constructor(superState: Parcelable) : super(superState) {}

        /**
         * Reads fields in the order writeToParcel writes them (landscape flag, height, width); the
         * two methods must stay in step.
         */
        constructor(data: Parcel) : super(data) {
            this.landscape = data.readInt() != 0
            this.frameHeight = data.readInt()
            this.frameWidth = data.readInt()
        }

        @Override
        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeInt(if (landscape) 1 else 0)
            dest.writeInt(frameHeight)
            dest.writeInt(frameWidth)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a real static field, which Android's Parcelable
             * machinery needs to rebuild SavedState.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Applies a size only while a stored dimension is still 0, so a reported resolution is never
     * overwritten. With no size it falls back to 16x9, which becomes 9x16 when not landscape; a
     * given size is swapped the same way. It requests no layout itself.
     */
    fun setInitialFrameSize(size: Size?) {
        if(frameHeight == DEFAULT_INT_VALUE || frameWidth == DEFAULT_INT_VALUE ) {
            frameWidth = size?.width ?: 16
            frameHeight = size?.height ?: 9
            // Swap the dimensions in portrait.
            if (!isLandscape()) {
                frameHeight = frameWidth.also { frameWidth = frameHeight }

            }
        }
    }

    companion object {
        /**
         * 0 marks an unknown frame or surface dimension throughout.
         */
        private const val DEFAULT_INT_VALUE = 0
    }

}
