/*
 * Lets the user drag one child view by changing its translation. On release the view animates to a
 * corner or side centre of the area inside the system window insets, plus either the captured
 * padding or the fullscreen margins. Releasing it across a side edge pins it there with about
 * draggableWidth pixels showing, and the fading views turn opaque as it moves past the edge.
 * onInterceptTouchEvent decides when to take the gesture, onTouchEvent moves and releases the
 * view, updateGravity picks the snap spot, and getTargetCoordinates turns gravity, pin state and
 * insets into a translation. Each measure pass re-places the view without animation, and
 * SavedState keeps gravity and pin state.
 */
package net.evvotec.anymeeting.meeting.ui.features.common.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Size
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.max
import kotlin.math.min
import net.evvotec.anymeeting.extensions.android.getScreenSize
import net.evvotec.anymeeting.extensions.data.distanceTo
import net.evvotec.anymeeting.meeting.ResourceIds
import net.evvotec.logger.util.GravityLogger

class DraggableViewContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Reused by getDraggableViewBounds, so every call returns this same instance;
     * onInterceptTouchEvent reads it on moves without recomputing, relying on the value last
     * computed, normally at ACTION_DOWN.
     */
    private val draggableBounds = RectF()
    private var draggableView: View? = null
    /**
     * System window insets from the latest insets callback; getInsets builds every placement on
     * top of them.
     */
    internal val baseInsets = Rect()
    /**
     * Padding given in the layout, captured in init before the real padding is cleared; used as
     * extra margins while not fullscreen.
     */
    private val paddingInsets = Rect()
    /**
     * Margins from the styled attributes, used instead of paddingInsets while fullscreen is true.
     */
    private val fullscreenInsets = Rect()
    /**
     * Measured width with margins minus draggableWidth, set in onMeasure; the distance past the
     * edge at which updateFadingViews reaches full alpha.
     */
    private var maxOffset = 0f
    /**
     * Fraction of the screen height that updateHeight applies to the draggable view; zero or less
     * leaves its height alone.
     */
    private var heightRatio = 0f
    private var draggableViewId: Int? = null
    private var draggableIds: List<Int> = emptyList()
    /**
     * Pixels of a pinned view left inside the edge; 100 unless the styled attribute supplies a
     * size.
     */
    private var draggableWidth = 100f
    private var fadingViews: List<View> = emptyList()
    /**
     * Last touch position during a drag; each ACTION_MOVE adds the delta from it to the
     * translation, then replaces it.
     */
    private val touchOffset = PointF(0f, 0f)
    private var viewSize = Size(0, 0)
    private var gravity = Gravity.TOP or Gravity.START
    /**
     * Touch position at ACTION_DOWN, from which onInterceptTouchEvent measures the touch slop.
     */
    private val lastTouchPoint = PointF(0f, 0f)
    private var currentAnimator: ViewPropertyAnimator? = null
    /**
     * True while the view rests pinned past a side edge. It changes the x that
     * getTargetCoordinates returns and makes a down on the view be intercepted at once.
     */
    private var isPinned = false

    /**
     * Switching swaps fullscreenInsets for paddingInsets in getInsets and animates the view to its
     * new target right away.
     */
    var fullscreen: Boolean = false
        set(value) {
            field = value
            animateToTarget()
        }

    init {
        clipToPadding = false
        // Padding is saved as placement insets and then zeroed, with clipToPadding off, so padding
        // only affects placement through getInsets.
        paddingInsets.set(paddingLeft, paddingTop, paddingRight, paddingBottom)
        setPadding(0, 0, 0, 0)
        context.obtainStyledAttributes(attrs, ResourceIds.styleable.attrIdsFifth, 0, 0).run {
            // A resource id of 0 means the attribute is missing; it is stored as null so no
            // draggable view is looked up.
            draggableViewId = getResourceId(0, 0).let { id -> if (id == 0) null else id }
            // Comma-separated id names are resolved in the app package; names that do not resolve
            // give 0 and are dropped.
            getString(5)?.let { ids ->
                draggableIds = ids.split(',').mapNotNull { resources.getIdentifier(it, "id", context.packageName).let { id -> if (id == 0) null else id } }
            }
            draggableWidth = getDimensionPixelSize(3, draggableWidth.toInt()).toFloat()
            heightRatio = getFloat(4, 0f)
            val verticalMargin = getDimensionPixelSize(2, 0)
            val horizontalMargin = getDimensionPixelSize(1, 0)
            // Index 1 gives the left and right margins, index 2 the top and bottom ones.
            fullscreenInsets.set(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin)
            recycle()
        }
        // Keep the system window insets to place the draggable view inside them.
        setOnApplyWindowInsetsListener { _, insets ->
            baseInsets.set(insets.systemWindowInsetLeft, insets.systemWindowInsetTop, insets.systemWindowInsetRight, insets.systemWindowInsetBottom)
            // Insets are returned unconsumed and only stored here, without re-placing the view.
            insets
        }
    }

    /**
     * @return View bounding box including its translation offset.
     */
    private fun getDraggableViewBounds() = draggableBounds.also { bounds ->
        draggableView?.let { view ->
            bounds.set(
                paddingStart + view.translationX,
                paddingTop + view.translationY,
                paddingStart + view.translationX + view.measuredWidth,
                paddingTop + view.translationY + view.measuredHeight
            )
        }
    }

    /**
     * Horizontal gap between the view and the nearer side of the inset area, negative once the
     * view crosses that side. Example: translationX -180 with insets.left 20 gives toStart -200.
     * toEnd subtracts the view's right edge plus insets.right from the unpadded width. Returns 0
     * without a view.
     */
    private fun getDraggableViewDistanceFromEdge(): Float = draggableView?.let { view ->
        val insets = getInsets()
        val toStart = view.translationX - insets.left
        val toEnd = measuredWidth - paddingStart - paddingEnd - (view.translationX + insets.right + getHorizontalSpace(view))
        min(toStart, toEnd)
    } ?: 0f

    private fun getDraggableViewSize(): Size {
        draggableView?.run {
            if (measuredWidth <= 0 || measuredHeight <= 0) {
                // An unmeasured view is measured with zero specs, which are UNSPECIFIED, so a size
                // is available before the first layout.
                measure(0, 0)
            }
        }
        val height = draggableView?.let { view ->
            view.measuredHeight +
                ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
                ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
        } ?: 0
        // Width and height both include the view's margins.
        return Size(getHorizontalSpace(draggableView), height)
    }

    /**
     * @return All insets involved in view placement.
     */
    private fun getInsets(): Rect = Rect(baseInsets).apply {
        // Fullscreen margins replace the captured padding rather than add to it; either one stacks
        // on the system insets.
        val paddings = if (fullscreen) fullscreenInsets else paddingInsets
        left += paddings.left
        top += paddings.top
        right += paddings.right
        bottom += paddings.bottom
    }

    /**
     * @return Where the draggable view should be placed, depending on current [gravity] and insets.
     */
    @SuppressLint("RtlHardcoded")
    private fun getTargetCoordinates() = PointF().apply {
        val parentSize = Size(measuredWidth - paddingStart - paddingEnd, measuredHeight - paddingTop - paddingBottom)
        val insets = getInsets()
        val freeHeight = parentSize.height - insets.bottom - insets.top
        // The centre-vertical slot is used only when the free height exceeds twice the view
        // height; otherwise the view drops to the bottom slot.
        val fitsRotated = freeHeight > viewSize.height * 2
        // Masking strips the relative flag, so START lands in the LEFT branch and END in RIGHT
        // without consulting layout direction; any other horizontal value centres.
        x = when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
            // Pinned left puts all but draggableWidth before the inset edge. Example: width 300,
            // draggableWidth 100 and insets.left 20 give x = -180, leaving 100 px right of the
            // inset.
            0, Gravity.LEFT -> if (isPinned) {
                draggableWidth - viewSize.width + insets.left
            } else {
                insets.left.toFloat()
            }

            // Pinned right mirrors this: with parent width 1080 and insets.right 20, x = 960, so
            // the view's first 100 px show.
            Gravity.RIGHT -> if (isPinned) {
                parentSize.width - draggableWidth - insets.right
            } else {
                parentSize.width - viewSize.width - insets.right.toFloat()
            }

            else -> ((parentSize.width - viewSize.width) / 2).toFloat()
        }
        y = when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            0, Gravity.TOP -> insets.top.toFloat()
            Gravity.BOTTOM -> parentSize.height - viewSize.height - insets.bottom.toFloat()
            else -> if (fitsRotated) {
                ((parentSize.height - viewSize.height) / 2).toFloat()
            } else {
                parentSize.height - viewSize.height - insets.bottom.toFloat()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Children exist only after inflation, so the draggable and fading views are looked up
        // here; fading views start fully transparent.
        draggableView = draggableViewId?.let { id -> findViewById<View>(id) }
        fadingViews = draggableIds.map {
            findViewById<View>(it).apply {
                alpha = 0f
            }
        }
        updateHeight()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) return false
        return when (ev.actionMasked) {
            // A down on the view stops any snap animation and records the start point. It is
            // intercepted at once only when pinned, so taps on an unpinned view still reach its
            // children.
            MotionEvent.ACTION_DOWN -> if (getDraggableViewBounds().contains(ev.x, ev.y)) {
                currentAnimator?.cancel()
                touchOffset.set(ev.x, ev.y)
                lastTouchPoint.set(touchOffset)
                isPinned
            } else {
                false
            }

            MotionEvent.ACTION_UP -> false
            // Cancel and move are taken over when the point lies in the bounds computed at the
            // down and the touch has either passed the slop or lasted longer than minDragDelayMs.
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_MOVE -> if (
                draggableBounds.contains(ev.x, ev.y) &&
                (distanceTo(ev.x, ev.y, lastTouchPoint) > touchSlop || ev.eventTime - ev.downTime > minDragDelayMs)
            ) {
                true
            } else {
                false
            }

            else -> false
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Height is corrected before sizes are read, then maxOffset follows from the new width.
        updateHeight()
        viewSize = getDraggableViewSize()
        maxOffset = viewSize.width - draggableWidth
        draggableView?.run {
            // Any running animation is cancelled and the view jumps straight to its target, so
            // every measure pass re-places it without animation.
            currentAnimator?.cancel()
            getTargetCoordinates().run {
                translationX = x
                translationY = y
            }
            updateFadingViews()
        }
    }

    override fun onTouchEvent(event: MotionEvent) = when (event.actionMasked) {
        // Claiming the down only when it lands on the view lets the container receive the rest of
        // that gesture.
        MotionEvent.ACTION_DOWN -> getDraggableViewBounds().contains(event.x, event.y)
        // True only when a draggable view exists; each move is applied relative to the previous
        // event, not to the down.
        MotionEvent.ACTION_MOVE -> draggableView?.also { view ->
            view.translationX += event.x - touchOffset.x
            view.translationY += event.y - touchOffset.y
            touchOffset.set(event.x, event.y)
            updateFadingViews()
        } != null

        MotionEvent.ACTION_UP,
        MotionEvent.ACTION_CANCEL -> {
            // Releasing a pinned view always unpins it and snaps it back inside the insets.
            if (isPinned) {
                isPinned = false
                updateGravity()
                animateToTarget()
            } else {
                // An unpinned view becomes pinned when it is released across a side edge, that is,
                // with a negative distance from the edge.
                isPinned = getDraggableViewDistanceFromEdge() < 0
                updateGravity()
                animateToTarget()
            }
            true
        }

        else -> false
    }

    override fun onSaveInstanceState(): Parcelable {
        val ss = SavedState(super.onSaveInstanceState())
        ss.gravity = gravity
        // The pin state is stored in the field named fullscreen; the fullscreen property itself is
        // not saved.
        ss.fullscreen = isPinned
        return ss
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
        (state as? SavedState)?.let { ss ->
            gravity = ss.gravity
            isPinned = ss.fullscreen
            // The view jumps to the restored target without animation.
            draggableView?.run {
                currentAnimator?.cancel()
                getTargetCoordinates().run {
                    translationX = x
                    translationY = y
                }
                updateFadingViews()
            }
        }
    }

    /**
     * Animates from the current translation to the target computed now, updating the fading views
     * on every animation frame.
     */
    internal fun animateToTarget() {
        draggableView?.let { view ->
            currentAnimator?.cancel()
            currentAnimator = view.animate().apply {
                val target = getTargetCoordinates()
                translationX(target.x)
                translationY(target.y)
                interpolator = animationInterpolator
                setUpdateListener { updateFadingViews() }
                start()
            }
        }
    }

    private fun updateFadingViews() {
        // The fade ratio is the distance past the edge divided by maxOffset; at the pinned rest
        // position the distance is exactly -maxOffset, giving 1.
        val alpha = getDraggableViewDistanceFromEdge().let { distance ->
            if (distance < 0 && maxOffset > 0) {
                -distance / maxOffset
            } else {
                0f
            }
        }
        fadingViews.forEach {
            // Only ratios above 0.5 give positive alpha. Example: ratio 0.75 gives 0.5 and ratio 1
            // gives 1; at 0.5 or less the result is 0 or negative.
            it.alpha = min(1f, (alpha - 0.5f) * 2f)
        }
    }

    private fun updateHeight() {
        if (heightRatio <= 0f) return
        draggableView?.layoutParams?.let { params ->
            val targetHeight = (resources.getScreenSize().height * heightRatio).toInt()
            // Layout params are reassigned only when the height differs, because the assignment
            // requests a new layout and this runs inside onMeasure.
            if (params.height != targetHeight) {
                draggableView?.run {
                    params.height = targetHeight
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams = params
                }
            }
        }
    }

    private fun updateGravity() {
        getDraggableViewBounds().run {
            // Vertical thirds of the container pick the slot. Example: measuredHeight 1800 gives
            // limits 600 and 1200, so centerY 500 is TOP and 1000 is CENTER_VERTICAL.
            val verticalGravity = if (centerY() < measuredHeight / 3) {
                Gravity.TOP
            } else if (centerY() < measuredHeight / 3 * 2) {
                Gravity.CENTER_VERTICAL
            } else {
                Gravity.BOTTOM
            }
            // Horizontal halves choose START or END, so gravity is never centred horizontally
            // here.
            val horizontalGravity = if (centerX() < measuredWidth / 2) {
                Gravity.START
            } else {
                Gravity.END
            }
            gravity = horizontalGravity or verticalGravity
            logger.log(gravity)
        }
    }

    class SavedState : BaseSavedState {
        var gravity = 0
        var fullscreen = false

        constructor(superState: Parcelable?) : super(superState)

        constructor(parcel: Parcel?) : super(parcel) {
            // Read in the same order writeToParcel writes: the flag byte first, then gravity.
            fullscreen = parcel?.readByte()?.let { it > 0 } ?: false
            gravity = parcel?.readInt() ?: 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeByte(if (fullscreen) 1 else 0)
            out.writeInt(gravity)
        }

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel?) = SavedState(parcel)
                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * A hold of at least 200 ms, or the tap timeout if that is longer, also starts a drag
         * without moving past the slop.
         */
        private val minDragDelayMs = max(200, ViewConfiguration.getTapTimeout())
        private val animationInterpolator = DecelerateInterpolator()
        private val logger = GravityLogger("Mobile App - Meeting Videogrid - Drag Camera Preview")

        /**
         * @return Width of [view] including its start and end margins, or 0 without a view.
         */
        @JvmStatic
        fun getHorizontalSpace(view: View?): Int = view?.let {
            it.measuredWidth +
                ((it.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) +
                ((it.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0)
        } ?: 0
    }
}
