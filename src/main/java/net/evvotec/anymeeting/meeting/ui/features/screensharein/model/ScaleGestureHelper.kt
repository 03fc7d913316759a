/*
 * Adds pinch zoom, drag, fling and double-tap zoom to a video view and its drawing overlay, which
 * sit inside a container. One Matrix holds the scale and translation, and `scale` mirrors its
 * scale factor. Each touch on the container goes first to the drawing view, in content
 * coordinates. If the drawing view does not take it, the touch goes to the scale and gesture
 * detectors. Each change ends in applyMatrix, which copies the matrix onto both views and
 * recomputes the paging lock reported to the ScreenLockListener. Zoom and fling animations run
 * frame by frame through targetView.postOnAnimation, and starting one cancels the previous
 * pendingAnimation.
 */
package net.evvotec.anymeeting.meeting.ui.features.screensharein.model

import am.webrtc.InterpolationUtils
import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.FrameLayout
import android.widget.OverScroller
import net.evvotec.anymeeting.calendar.ui.fragment.schedule.ScaleGestureLayoutListener
import net.evvotec.anymeeting.meeting.ui.features.screensharein.view.DrawingView
import net.evvotec.anymeeting.meeting.ui.features.video.view.ScreenLockListener
import net.evvotec.anymeeting.meeting.ui.features.video.view.VideoViewImpl

/**
 * Nothing reacts to touches until attach installs the touch listener and stores the
 * ScreenLockListener.
 */
class ScaleGestureHelper(
    private val container: FrameLayout,
    private val targetView: VideoViewImpl,
    private val drawingView: DrawingView
) {

    private var screenLockListener: ScreenLockListener? = null

    private inner class PrivateOnTouchListener : View.OnTouchListener {

        /**
         * Stored at the start of every onTouch, because updatePagingLock reads it to lock paging
         * while more than one finger is down.
         */
        var pointerCount = 0

        /**
         * Finger position from the previous DOWN or MOVE, in container coordinates, used to turn
         * each move into a drag delta.
         */
        private val last = PointF()
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            pointerCount = event.pointerCount
            // The gap between container and target positions is added first, then the point is
            // mapped through the inverse zoom, so the drawing view gets unzoomed content
            // positions.
            val contentPoint = viewToContent(event.x + computeOffsetX(), event.y + computeOffsetY())
            val x = contentPoint.x
            val y = contentPoint.y
            val isHandled = drawingView.handleTouch(event, x, y)
            // When the drawing view takes the event, neither detector sees it, so drawing strokes
            // never start a zoom, double tap or fling.
            if (!isHandled) {
                scaleDetector.onTouchEvent(event)
                gestureDetector.onTouchEvent(event)
            }
            val curr = PointF(event.x, event.y)
            // Dragging only starts or continues in these states, so it is skipped during a pinch
            // (ZOOM) or an animated zoom.
            if (gestureState == State.NONE || gestureState == State.DRAG || gestureState == State.FLING) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        last.set(curr)
                        // A new finger stops a running fling or zoom animation so the content
                        // stays under the finger.
                        pendingAnimation?.cancel()
                        setGestureState(State.DRAG)
                    }
                    MotionEvent.ACTION_MOVE -> if (gestureState == State.DRAG && !isHandled) {
                        val deltaX = curr.x - last.x
                        val deltaY = curr.y - last.y
                        // Each axis moves only when the zoomed content is larger than the
                        // container on that axis, and clampTranslation then keeps the edges from
                        // entering the view.
                        val fixTransX = getFixDragTrans(deltaX, containerWidth.toFloat(), scaledWidth)
                        val fixTransY = getFixDragTrans(
                            deltaY,
                            containerHeight.toFloat(),
                            scaledHeight
                        )
                        matrix.postTranslate(fixTransX, fixTransY)
                        clampTranslation()
                        last.set(curr.x, curr.y)
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> if (gestureState == State.DRAG) {
                        setGestureState(State.NONE)
                    }
                }
            }
            // Runs for every event, including ones the drawing view handled, so the paging lock is
            // recomputed with the current pointer count.
            applyMatrix(matrix)
            // Returning true keeps the container receiving the rest of the gesture, including MOVE
            // and UP.
            return true // indicate event was handled
        }
    }

    // Gesture detection
    private val touchListener = PrivateOnTouchListener()
    private val scaleDetector = ScaleGestureDetector(container.context, ScaleListener())
    private val gestureDetector = GestureDetector(container.context, GestureListener())
    /**
     * Last value sent to the ScreenLockListener, so a notification is normally sent only when the
     * value changes.
     */
    private var pagingLocked = false

    enum class State {
        NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM
    }

    /**
     * Stays null until attach sets NONE. Until then, onDoubleTap ignores taps and onTouch skips
     * dragging.
     */
    private var gestureState: State? = null

    /**
     * Shared scratch buffer that nearly every method overwrites with getValues, so each reader
     * uses it right after filling it.
     */
    private val matrixValues = FloatArray(9)
    private val viewRect = RectF()

    /**
     * Measured size, so it is 0 before the first measure pass, and every scaled size derives from
     * it.
     */
    private val containerWidth: Int
        get() = container.measuredWidth

    private val containerHeight: Int
        get() = container.measuredHeight

    private val zoomTargets = listOf(targetView, drawingView)

    /**
     * The running DoubleTapZoom or Fling, kept so the next gesture or animation can cancel it.
     */
    private var pendingAnimation: AnimationRunnable? = null

    // Max scale allowed
    private val MAX_SCALE = 5f

    // Min scale allowed
    private val MIN_SCALE = 1f

    // Current scale
    private var scale = 1f

    // Matrix applied to target and drawing views
    private var matrix = Matrix()

    /**
     * The content's on-screen width, for example 1000 px at scale 2.5 gives 2500 px.
     */
    private val scaledWidth: Float
        get() = containerWidth * scale

    private val scaledHeight: Float
        get() = containerHeight * scale

    /**
     * Touch and focus points are in container coordinates. Adding this gap expresses them relative
     * to the target view's position.
     */
    private fun computeOffsetX() = (container.left - targetView.left)

    private fun computeOffsetY() = (container.top - targetView.top)

    /**
     * Moves and scales the content by a specified focal point
     */
    private fun zoomAround(factor: Double, focusX: Float, focusY: Float) {
        // Scale by requested amount, but keep the scale between MIN_SCALE and MAX_SCALE
        val previousScale = scale
        // The scale is clamped to [MIN_SCALE, MAX_SCALE], and the matrix gets only the factor that
        // reaches the clamped value. For example, scale 4 and factor 1.5 give 6, which is clamped
        // to 5, so the matrix scales by 5/4 = 1.25.
        scale *= factor.toFloat()

        val dFactor = if (scale > MAX_SCALE) {
            scale = MAX_SCALE
            MAX_SCALE.toDouble() / previousScale
        } else if (scale < MIN_SCALE) {
            scale = MIN_SCALE
            MIN_SCALE.toDouble() / previousScale
        } else {
            factor
        }

        val fFactor = dFactor.toFloat()
        // Scale the content around the focal point

        matrix.postScale(fFactor, fFactor, focusX, focusY)

        // Scaling around the focus can push an edge into the view, so the translation is corrected
        // at once.
        centerContent()
    }

    // Converts a point from view-local space to content-local
    private fun viewToContent(x: Float, y: Float): PointF {
        matrix.getValues(matrixValues)
        val transX = matrixValues[Matrix.MTRANS_X]
        val transY = matrixValues[Matrix.MTRANS_Y]
        // Undoes translation and then scale. For example, with width 1000, scale 2 and transX
        // -500, view x 700 becomes (700+500)*1000/2000 = 600.
        val fixTransX = (x - transX) * containerWidth / scaledWidth
        val fixTransY = (y - transY) * containerHeight / scaledHeight
        return PointF(fixTransX, fixTransY)
    }

    // Converts a point from content-local space to view-local
    private fun contentToView(xy: PointF): PointF {
        // Inverse of viewToContent. For example, content x 600 gives 0.6 of the width, 0.6*2000 =
        // 1200, and 1200-500 = 700 in the view.
        matrix.getValues(matrixValues)
        val normalizedX = xy.x / containerWidth
        val normalizedY = xy.y / containerHeight
        return PointF(
            scaledWidth * normalizedX + matrixValues[Matrix.MTRANS_X],
            scaledHeight * normalizedY + matrixValues[Matrix.MTRANS_Y]
        )
    }

    private fun applyMatrix(matrix: Matrix) {
        this.matrix.set(matrix)

        zoomTargets.forEach { view ->
            matrix.getValues(matrixValues)

            // A pivot of 0 makes the view's scale and translation match the matrix, which maps
            // content origin to (transX, transY).
            view.pivotX = 0f
            view.pivotY = 0f
            view.scaleX = matrixValues[Matrix.MSCALE_X]
            view.scaleY = matrixValues[Matrix.MSCALE_Y]
            view.translationX = matrixValues[Matrix.MTRANS_X]
            view.translationY = matrixValues[Matrix.MTRANS_Y]
        }

        updatePagingLock()
    }

    /**
     * Paging is locked while two or more fingers are down, or while the zoomed content's right
     * edge extends past the container's right edge. If the mapped left edge is off-screen, the
     * listener is notified again even when the lock value did not change.
     */
    private fun updatePagingLock() {
        // Matrix was modified. Fix paging lock
        val isMoreThanOneFinger = touchListener.pointerCount > 1
        var isOverflowingLeft = isMoreThanOneFinger
        val pagingLock = if (isMoreThanOneFinger) {
            true
        } else if (scale > 1) {
            // The container rectangle is mapped through the zoom matrix to find where the zoomed
            // content's edges now sit.
            viewRect.set(container.left.toFloat(), container.top.toFloat(), container.right.toFloat(), container.bottom.toFloat())
            matrix.mapRect(viewRect)
            isOverflowingLeft = viewRect.left.toInt() < container.left
            viewRect.right.toInt() > container.right
        } else {
            false
        }
        if (pagingLocked != pagingLock || isOverflowingLeft) {
            pagingLocked = pagingLock
            screenLockListener?.onPagingLockChanged(false, pagingLock)
        }
    }

    // Center content if it's smaller than the view
    private fun centerContent() {
        // Clamping first keeps each axis in bounds. After that, any axis where the content is
        // smaller than the container is centered.
        clampTranslation()

        matrix.getValues(matrixValues)

        if (scaledWidth < containerWidth) {
            matrixValues[Matrix.MTRANS_X] = (containerWidth - scaledWidth) / 2
        }

        if (scaledHeight < containerHeight) {
            matrixValues[Matrix.MTRANS_Y] = (containerHeight - scaledHeight) / 2
        }

        matrix.setValues(matrixValues)
    }

    // Keep the content's translation within the container's bounds
    private fun clampTranslation() {
        matrix.getValues(matrixValues)

        val x = matrixValues[Matrix.MTRANS_X]
        val y = matrixValues[Matrix.MTRANS_Y]

        val fixTransX = getFixTrans(x, containerWidth.toFloat(), scaledWidth)
        val fixTransY = getFixTrans(y, containerHeight.toFloat(), scaledHeight)

        // getFixTrans returns the correction needed, not a new position, so 0 means the
        // translation is already in bounds.
        if (fixTransX != 0f || fixTransY != 0f) {
            matrix.postTranslate(fixTransX, fixTransY)
        }
    }

    /**
     * Allowed range: if the content is larger, [viewSize-contentSize, 0]; otherwise [0,
     * viewSize-contentSize]. For example, view 1000 and content 2000 allow [-1000, 0], so trans 50
     * returns -50 and trans -1200 returns 200.
     */
    private fun getFixTrans(trans: Float, viewSize: Float, contentSize: Float): Float {
        val minTrans: Float
        val maxTrans: Float

        if (contentSize <= viewSize) {
            minTrans = 0f
            maxTrans = viewSize - contentSize
        } else {
            minTrans = viewSize - contentSize
            maxTrans = 0f
        }

        if (trans < minTrans) return -trans + minTrans

        return if (trans > maxTrans) {
            -trans + maxTrans
        } else 0f

    }

    /**
     * Drag is ignored on an axis where the content fits, so unzoomed content cannot be slid
     * around.
     */
    private fun getFixDragTrans(delta: Float, viewSize: Float, contentSize: Float): Float {
        return if (contentSize <= viewSize) {
            0f
        } else delta

    }

    private interface AnimationRunnable : Runnable {
        fun cancel()
    }

    /**
     * The paging lock is recomputed before the new state is stored, and only when the state
     * actually changes.
     */
    private fun setGestureState(gestureState: State) {
        if (this.gestureState != gestureState) {
            updatePagingLock()
            this.gestureState = gestureState
        }
    }

    // Scales the content to center around the focus point
    private inner class ScaleListener :
        ScaleGestureDetector.SimpleOnScaleGestureListener() {
        /**
         * The focus is shifted by the same container-to-target gap that onTouch uses.
         */
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoomAround(
                detector.scaleFactor.toDouble(),
                detector.focusX + computeOffsetX(),
                detector.focusY + computeOffsetY()
            )
            return true
        }

        /**
         * Setting ZOOM stops onTouch from dragging while two fingers pinch.
         */
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            pendingAnimation?.cancel()
            setGestureState(State.ZOOM)
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            super.onScaleEnd(detector)
            setGestureState(State.NONE)

            // If the scale lies outside the allowed range, an animation brings it back to the
            // nearest bound around the container center.
            if (scale > MAX_SCALE || scale < MIN_SCALE) {
                val targetScale = if (scale > MAX_SCALE) MAX_SCALE else MIN_SCALE
                val doubleTap = DoubleTapZoom(
                    targetScale,
                    (containerWidth / 2).toFloat(),
                    (containerHeight / 2).toFloat()
                )
                pendingAnimation?.cancel()
                pendingAnimation = doubleTap
                targetView.postOnAnimation(doubleTap)
            }
        }
    }

    /**
     * Animates from the current scale to targetScale over ZOOM_TIME, keeping the focus point under
     * the view position computed for each frame.
     */
    private inner class DoubleTapZoom(
        targetScale: Float,
        focusX: Float,
        focusY: Float
    ) : AnimationRunnable {

        private val startTime: Long
        private val startScale: Float
        private val interpolator: Interpolator
        private val targetScale: Float
        private val focusInView: PointF
        private val focusInContent: PointF
        private val targetCenter: PointF
        private var cancelled = false
        override fun run() {
            if (cancelled) return
            // Elapsed fraction of ZOOM_TIME, capped at 1, then eased by
            // AccelerateDecelerateInterpolator.
            val t =
                Math.min(1f, (System.currentTimeMillis() - startTime) / ZOOM_TIME.toFloat()).toDouble()
            val interpolatedRatio = interpolator.getInterpolation(t.toFloat())

            // Scale the content a little, so that we don't lose a track of the focal point
            val requiredScale = interpolatedRatio.toDouble() * (targetScale - startScale) + startScale
            // The scale is linear between start and target, passed as a ratio to the current
            // scale. For example, start 1, target 4 and eased 0.5 give 2.5, and at current scale 2
            // the ratio is 1.25.
            val ratioToReachRequiredScale = requiredScale / scale
            zoomAround(ratioToReachRequiredScale, focusInContent.x, focusInContent.y)

            // Reposition the content, moving the focal point towards the center
            val toX = InterpolationUtils.interpolate(
                targetCenter.x,
                focusInView.x,
                interpolatedRatio.toFloat(),
                focusInView.x
            )
            val toY = InterpolationUtils.interpolate(
                targetCenter.y,
                focusInView.y,
                interpolatedRatio.toFloat(),
                focusInView.y
            )
            // After zooming, this is where the focus's content point now lands. The difference to
            // (toX, toY) becomes the translation.
            val requiredViewPoint = contentToView(focusInContent)
            matrix.postTranslate(toX - requiredViewPoint.x, toY - requiredViewPoint.y)

            centerContent() // center content if possible
            applyMatrix(matrix)
            // The runnable reposts itself each frame until the eased ratio reaches 1, then returns
            // to NONE.
            if (interpolatedRatio < 1f) {
                targetView.postOnAnimation(this)
            } else {
                setGestureState(State.NONE)
            }
        }

        /**
         * Further frames exit early, and cancelling twice does not reset the state again.
         */
        override fun cancel() {
            if (!cancelled) {
                setGestureState(State.NONE)
                cancelled = true
            }
        }

        init {
            // Puts the helper in ANIMATE_ZOOM before the first frame runs.
            setGestureState(State.ANIMATE_ZOOM)
            startTime = System.currentTimeMillis()
            startScale = scale
            this.targetScale = targetScale
            interpolator = AccelerateDecelerateInterpolator()
            // Converting to content and back gives the focus's current view position, which is
            // where the animation starts.
            focusInContent = viewToContent(focusX, focusY)
            focusInView = contentToView(focusInContent)
            targetCenter = PointF(
                containerWidth.toFloat() / 2 + computeOffsetX(),
                containerHeight.toFloat() / 2 + computeOffsetY()
            )
        }
    }

    /**
     * Scrolls the zoomed content with decelerating motion after a fling, using OverScroller on the
     * matrix translation.
     */
    private inner class Fling(
        context: Context,
        velocityX: Int,
        velocityY: Int
    ) : AnimationRunnable {

        private val scroller: OverScroller = OverScroller(context)
        private var lastX = 0
        private var lastY = 0
        override fun run() {
            if (scroller.computeScrollOffset()) {
                val newX = scroller.currX
                val newY = scroller.currY
                val transX = (newX - lastX).toFloat()
                val transY = (newY - lastY).toFloat()
                lastX = newX
                lastY = newY
                // Only the movement since the last frame is applied, because drag may have changed
                // the matrix too. The result is clamped and then applied.
                matrix.postTranslate(transX, transY)
                clampTranslation()
                applyMatrix(matrix)
                targetView.postOnAnimation(this)
            }
        }

        /**
         * Only a running scroller is stopped, and only then is the state reset to NONE.
         */
        override fun cancel() {
            if (!scroller.isFinished) {
                setGestureState(State.NONE)
                scroller.forceFinished(true)
            }
        }

        init {
            setGestureState(State.FLING)
            matrix.getValues(matrixValues)
            val startX = matrixValues[Matrix.MTRANS_X].toInt()
            val startY = matrixValues[Matrix.MTRANS_Y].toInt()
            val minX: Int
            val maxX: Int
            val minY: Int
            val maxY: Int

            // The bounds equal the allowed translations. For example, width 1000 at scale 3 allows
            // [-2000, 0]. When the content fits, min and max are the start, so that axis does not
            // move.
            if (scaledWidth > containerWidth) {
                minX = (containerWidth - scaledWidth).toInt()
                maxX = 0
            } else {
                minX = startX
                maxX = startX
            }

            if (scaledHeight > containerHeight) {
                minY = (containerHeight - scaledHeight).toInt()
                maxY = 0
            } else {
                minY = startY
                maxY = startY
            }

            scroller.fling(
                startX,
                startY,
                velocityX,
                velocityY,
                minX,
                maxX,
                minY,
                maxY
            )
            // Starting positions for the per-frame deltas in run.
            lastX = startX
            lastY = startY
        }
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Double tap only acts in NONE. It zooms to 1 when already zoomed, and otherwise to 4
         * around the tapped point.
         */
        override fun onDoubleTap(e: MotionEvent): Boolean {
            val handled = gestureState == State.NONE
            if (handled) {
                val targetScale = if (scale > MIN_SCALE) MIN_SCALE else 4f
                val doubleTap = DoubleTapZoom(
                    targetScale,
                    e.x + computeOffsetX(),
                    e.y + computeOffsetY()
                )
                pendingAnimation?.cancel()
                pendingAnimation = doubleTap
                targetView.postOnAnimation(doubleTap)
            }
            return handled
        }

        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // The fling starts from the matrix's current translation with the detector's velocity
            // in pixels per second.
            val fling = Fling(targetView.context, velocityX.toInt(), velocityY.toInt())
            pendingAnimation?.cancel()
            pendingAnimation = fling
            targetView.postOnAnimation(fling)
            return true
        }

        /**
         * A confirmed single tap is passed on as a click on the container.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            return container.performClick()
        }
    }

    /**
     * scaledWidth and scaledHeight follow the measured size, so after a resize the content is
     * recentered and reapplied.
     */
    fun onZoomTargetSizeChanged() {
        centerContent()
        applyMatrix(matrix)
    }

    fun attach(listener: ScreenLockListener) {
        this.screenLockListener = listener
        // Moves gestureState from null to NONE, which also sends the first paging lock update.
        setGestureState(State.NONE)
        container.setOnTouchListener(touchListener)
        for (view in zoomTargets) {
            // Adds a ScaleGestureLayoutListener built with this helper to each zoom target.
            view.addOnLayoutChangeListener(ScaleGestureLayoutListener(this, 1))
        }
    }

    companion object {
        /**
         * Duration of an animated zoom, in milliseconds.
         */
        private const val ZOOM_TIME = 500
    }
}
