/*
 * Lets a view be dragged inside its parent, or inside the screen when the parent is not a
 * ViewGroup, and turns short touches into clicks. A down event, or any first event while idle,
 * records the touch point, the allowed range for the view's top-left corner and the finger-to-view
 * offset. Later moves past a small threshold pass clamped positions to the abstract onDrag, which
 * must move the view. An up event either ends a drag or clicks the child under the finger, falling
 * back to the view itself. attachTo installs the listener and makes leaf children non-clickable.
 */
package net.evvotec.anymeeting.meeting.ui.util

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.math.MathUtils
import androidx.core.view.children

import net.evvotec.anymeeting.extensions.data.distanceTo

@SuppressLint("ClickableViewAccessibility")
abstract class DragGestureDetector : View.OnTouchListener {

    /**
     * Receives a top-left position already clamped to the drag bounds; the view's position is read
     * back afterwards, so the implementation must actually move the view.
     */
    abstract fun onDrag(view: View, x: Float, y: Float)

    /**
     * When false, moves never call onDrag, but taps are still turned into clicks on release.
     */
    internal var enabled = true

    /**
     * The view position minus the raw touch point at down, so the view keeps its offset from the
     * finger: a view at x=100 touched at rawX=150 gives -50, and a finger moved to 200 places the
     * view at 150.
     */
    private val touchOffset = PointF(0f, 0f)
    /**
     * The allowed range for the view's top-left corner: with a parent 1080 wide and a view 300
     * wide, x may run from 0 to 780.
     */
    private val dragBounds = RectF()

    /**
     * The first event seen while idle starts a gesture even if it is not ACTION_DOWN.
     */
    private var idle: Boolean = true
    private var hasMoved: Boolean = true
    private val touchDownPoint = PointF()

    fun attachTo(view: View) {
        view.setOnTouchListener(this@DragGestureDetector)
        // The predicate returns false every time, so every leaf view is visited and made
        // non-clickable; clicks are then dispatched by hand on release.
        view.anyChildMatches { child ->
            child.isClickable = false
            false // Keep looking
        }
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (view == null || event == null) {
            return false
        }

        when {
            idle || event.actionMasked == MotionEvent.ACTION_DOWN -> {
                idle = false
                hasMoved = false
                touchDownPoint.x = event.x
                touchDownPoint.y = event.y

                val viewParent = view.parent
                if (viewParent is ViewGroup) {
                    dragBounds.set(
                        0f, 0f,
                        (viewParent.measuredWidth - view.measuredWidth).toFloat(),
                        (viewParent.measuredHeight - view.measuredHeight).toFloat()
                    )
                } else {
                    // Without a ViewGroup parent, the full display size from the system metrics
                    // bounds the drag.
                    val metrics = Resources.getSystem().displayMetrics
                    dragBounds.set(
                        0f, 0f,
                        (metrics.widthPixels - view.measuredWidth).toFloat(),
                        (metrics.heightPixels - view.measuredHeight).toFloat()
                    )
                }

                // If the initial position is outside the drag bounds, restraint it within the
                // bounds.
                val viewPosition = view.getViewPosition()
                if (!dragBounds.contains(viewPosition.x.toFloat(), viewPosition.y.toFloat())) {
                    onDrag(
                        view,
                        MathUtils.clamp(viewPosition.x.toFloat(), dragBounds.left, dragBounds.right),
                        MathUtils.clamp(viewPosition.y.toFloat(), dragBounds.top, dragBounds.bottom)
                    )
                }

                // The relative position to the touch point with updated position.
                val finalPosition = view.getViewPosition()
                touchOffset.x = finalPosition.x - event.rawX
                touchOffset.y = finalPosition.y - event.rawY

                // Declines the gesture when the view is at least as large as its bounds on either
                // axis, leaving no room to drag.
                return dragBounds.width() > 0f && dragBounds.height() > 0f
            }
            event.actionMasked == MotionEvent.ACTION_MOVE -> {
                // Start dragging only once the touch has moved past the threshold.
                if (enabled && (hasMoved || distanceTo(event.x, event.y, touchDownPoint) > dragThreshold)) {
                    hasMoved = true
                    onDrag(
                        view,
                        MathUtils.clamp(event.rawX + touchOffset.x, dragBounds.left, dragBounds.right),
                        MathUtils.clamp(event.rawY + touchOffset.y, dragBounds.top, dragBounds.bottom)
                    )
                }
            }
            event.actionMasked == MotionEvent.ACTION_UP -> {
                // Only a moved touch held longer than the tap timeout counts as a drag; a quick
                // moved touch still falls through to the click handling below.
                if (hasMoved && event.eventTime - event.downTime > tapTimeout) {
                    val viewPosition = view.getViewPosition()
                    viewPosition.set(
                        MathUtils.clamp(viewPosition.x, dragBounds.left.toInt(),
                            dragBounds.centerX().toInt()),
                        MathUtils.clamp(viewPosition.y, dragBounds.top.toInt(),
                            dragBounds.centerY().toInt())
                    )
                } else {
                    // These coordinates are relative to the view, so the view's screen location is
                    // added to compare them with each child's screen rectangle.
                    val absoluteX = event.x
                    val absoluteY = event.y
                    val viewLocation = IntArray(2)
                    view.getLocationOnScreen(viewLocation)
                    val rawX = absoluteX + viewLocation[0]
                    val rawY = absoluteY + viewLocation[1]
                    if (!view.anyChildMatches { child ->
                            if (child.visibility == View.VISIBLE && child.hasOnClickListeners()) {
                                child.getLocationOnScreen(viewLocation)
                                // Strict comparisons, so a touch exactly on a child's edge does
                                // not hit that child.
                                if (rawX > viewLocation[0] && rawX < viewLocation[0] + child.measuredWidth &&
                                    rawY > viewLocation[1] && rawY < viewLocation[1] + child.measuredHeight) {
                                    child.performClick()
                                    true
                                } else {
                                    false // Keep looking
                                }
                            } else {
                                false // Keep looking
                            }
                        }) {
                        // Reached when no visible child with a click listener contains the touch
                        // point.
                        view.performClick()
                    }
                }
                // Only ACTION_UP returns the detector to idle.
                idle = true
            }
            else -> return false
        }

        return true
    }

    protected companion object {
        /**
         * Two density-independent pixels converted with the system display density, computed once.
         */
        private val dragThreshold = 2f * Resources.getSystem().displayMetrics.density
        private val tapTimeout = ViewConfiguration.getTapTimeout()

        /**
         * Inside a ViewGroup the view's x and y are used; otherwise the WindowManager.LayoutParams
         * x and y when present, else the view's own x and y.
         */
        private fun View.getViewPosition(): Point = when {
            parent is ViewGroup -> Point(x.toInt(), y.toInt())
            else -> layoutParams.let { it as? WindowManager.LayoutParams }
                .let { Point(it?.x ?: x.toInt(), it?.y ?: y.toInt()) }
        }

        /**
         * A ViewGroup is never tested itself: the search recurses into its children and stops at
         * the first leaf for which the predicate returns true.
         */
        private fun View.anyChildMatches(predicate: (View) -> Boolean): Boolean = when {
            this is ViewGroup -> children.any { it.anyChildMatches(predicate) }
            else -> predicate(this)
        }
    }
}
