/*
 * Hosts a backdrop with a front layer that slides along the gravity axis over a back layer, with
 * an optional dim view, handle and side panel found by resource id. All motion goes through
 * currentState: setting it either captures a drag base or starts an animation, and every frame
 * ends in setProgress. setProgress moves the views, blends colors, fades the dim view and notifies
 * listeners. onMeasure must run before anything moves, because translations are skipped while
 * maxTranslation is zero. Touch handling decides in onInterceptTouchEvent whether a gesture
 * becomes a drag, then onTouchEvent tracks it and settles on OPEN or CLOSED when the finger lifts.
 */
package net.evvotec.anymeeting.meeting.ui.features.common.backdrop

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.math.MathUtils
import androidx.core.view.WindowInsetsCompat

import kotlin.math.abs
import kotlin.math.max
import kotlin.properties.Delegates.observable

import net.evvotec.anymeeting.extensions.android.dp
import net.evvotec.anymeeting.extensions.android.isLtr
import net.evvotec.anymeeting.extensions.data.distanceTo
import net.evvotec.anymeeting.extensions.data.hasGravity
import net.evvotec.anymeeting.extensions.data.isInside
import net.evvotec.anymeeting.extensions.data.up
import net.evvotec.anymeeting.extensions.ui.applyBackgroundColorTransition
import net.evvotec.anymeeting.extensions.ui.applyColorTransition
import net.evvotec.anymeeting.extensions.ui.applyInsets
import net.evvotec.anymeeting.extensions.ui.getImeHeight
import net.evvotec.anymeeting.extensions.ui.viewHeight
import net.evvotec.anymeeting.extensions.ui.viewWidth
import net.evvotec.unite.R

@SuppressLint("ClickableViewAccessibility")
class BackdropContainerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Read from the styleable attributes and decides the axis and the sign of every translation:
     * vertical gravity moves translationY, horizontal moves translationX.
     */
    private var gravity: Int

    /**
     * Thickness in pixels of the grab strip along the front layer's leading edge; 40dp unless the
     * attribute overrides it.
     */
    private var handleSize: Int

    private var frontStartColor = Color.WHITE
    private var frontEndColor = Color.BLACK

    private var backStartColor = 0
    private var backEndColor = 0

    /**
     * Only the values 0 and 1 are tested; together with gravity they pick which layers follow the
     * front layer and which insets each view receives.
     */
    private var mode = 0

    private var frontLayerView: View? = null
    private var sidePanelView: View? = null
    private var backLayerView: View? = null
    private var dimView: View? = null
    private var handleView: View? = null

    /**
     * Replaced on every animateTo, after the previous animator is cancelled; syncTranslation
     * checks it to retarget a running animation rather than jump.
     */
    var anim: ValueAnimator? = null

    /**
     * Every listener is notified on each setProgress frame, so callbacks run at animation frame
     * rate.
     */
    val listeners = mutableSetOf<Listener>()

    /**
     * Set on ACTION_DOWN and read by later MOVE events; a MOVE without a prior down leaves
     * touchTranslation at 0.
     */
    private var touchDownPoint: PointF? = null
    private var touchOnFrontLayer = false
    private var touchOnHandle = false
    /**
     * Set from outside; when true it lets a qualifying handle gesture start a drag without passing
     * the LTR distance check.
     */
    var childScrollLimitState: Boolean = false

    private val sidePanelId: Int
    private val frontLayerId: Int
    private val dimId: Int
    private val handleId: Int
    private val backLayerId: Int

    /**
     * Identical assignments are ignored. DRAGGING records the front layer's present translation as
     * the base the finger offset is added to; any other state animates there.
     */
    private var stateObservable = observable(State.CLOSED) { _, old, newValue ->
        if (old != newValue) {
            if (newValue == State.DRAGGING) {
                dragStartTranslation = currentFrontLayerTranslation
                syncTranslation()
            } else {
                animateTo(newValue)
            }
        }
    }
    private var currentState by stateObservable

    /**
     * Changes whenever onMeasure computes a new extent, so the current state is reapplied after
     * layout changes.
     */
    private val maxTranslationObservable = observable(0f) { _, old, newValue ->
        if (old != newValue) {
            syncTranslation()
        }
    }
    private var maxTranslation by maxTranslationObservable

    /**
     * Holds the finger offset along the gravity axis since ACTION_DOWN; each change redraws the
     * drag position.
     */
    private val touchTranslationObservable = observable(0f) { _, old, newValue ->
        if (old != newValue) {
            syncTranslation()
        }
    }
    private var touchTranslation by touchTranslationObservable

    /**
     * Listeners hear only real flips, not every frame.
     */
    private var contentVisibleObservable = observable(false) { _, old, isVisible ->
        if (old != isVisible) {
            listeners.forEach { it.onContentVisibilityChanged(isVisible) }
        }
    }
    private var contentVisible by contentVisibleObservable

    /**
     * Scratch rects overwritten on every ACTION_DOWN for hit testing.
     */
    private val frontRect = Rect()
    private val backRect = Rect()

    /**
     * Does nothing until maxTranslation is non-zero; after that, a running animation is retargeted
     * to currentState, otherwise the views jump straight to it.
     */
    private fun syncTranslation() {
        if (abs(maxTranslation) > 0f)
            if (anim?.isRunning == true) {
                animateTo(currentState)
            } else {
                setProgress(translationFor(currentState))
            }
    }

    val isOpen
        get() = currentState == State.OPEN

    /**
     * 0 when the front layer has not been found yet.
     */
    private val currentFrontLayerTranslation
        get() = frontLayerView?.let {
            if (Gravity.isVertical(gravity))
                it.translationY
            else
                it.translationX
        } ?: 0f

    /**
     * Short drags (under swipeThreshold) settle by position: past half of maxTranslation counts as
     * POSITIVE. Longer drags settle by sign, so a positive finger offset is POSITIVE. Example:
     * maxTranslation 800, drag position 500, offset 30px below the threshold: 500 > 400 gives
     * POSITIVE.
     */
    private val translationDirection
        get() = if (if (abs(touchTranslation) < swipeThreshold)
                !(translationFor(State.DRAGGING) > maxTranslation / 2)
            else !(touchTranslation > 0f))
            Direction.NEGATIVE
        else Direction.POSITIVE

    private var dragStartTranslation = 0f

    /**
     * currentState is assigned here, before any view is found, but the resulting animateTo is a
     * no-op while maxTranslation is 0. The state is shown once onMeasure sets the extent.
     */
    init {
        gravity = Gravity.BOTTOM
        handleSize = context.dp(40).toInt()

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BackdropContainerLayout, 0, 0)
        gravity = typedArray.getInteger(2, Gravity.BOTTOM)

        // Without a front layer id the layout cannot work, so construction fails instead.
        if (!typedArray.hasValue(6)) {
            throw IllegalArgumentException("Attribute not defined in set.")
        }
        frontLayerId = typedArray.getResourceId(6, 0)
        dimId = typedArray.getResourceId(7, 0)
        handleId = typedArray.getResourceId(9, 0)
        backLayerId = typedArray.getResourceId(8, 0)
        sidePanelId = typedArray.getResourceId(10, 0)
        handleSize = typedArray.getDimensionPixelSize(12, handleSize)
        frontStartColor = typedArray.getColor(1, frontStartColor)
        frontEndColor = typedArray.getColor(0, frontEndColor)
        backStartColor = typedArray.getColor(4, backStartColor)
        backEndColor = typedArray.getColor(3, backEndColor)
        mode = typedArray.getInteger(5, 0)
        currentState = if (typedArray.getBoolean(11, false)) {
            State.OPEN
        } else {
            State.CLOSED
        }
        typedArray.recycle()
    }

    /**
     * Views are looked up again on every measure, so children swapped at runtime are picked up,
     * and the insets and touch listeners are reinstalled.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        sidePanelView = findViewById(sidePanelId)

        frontLayerView = findViewById<View?>(frontLayerId).apply {
            this?.setOnApplyWindowInsetsListener(FrontLayerInsetListener())

            // Consumes every touch on the front layer so it does not pass through to views behind
            // it; drags still start because the parent intercepts first.
            this?.setOnTouchListener { _, _ -> true }
        }

        handleView = findViewById(handleId)
        dimView = findViewById(dimId)
        backLayerView = findViewById(backLayerId)

        // Travel distance is the front layer's extent minus the handle and, for some modes, the
        // back layer. Example: vertical, front 1200, back 300, mode 1, handle 100 gives 800. That
        // is negated to -800 when gravity.up is false.
        val translation = if (Gravity.isVertical(gravity)) {
            val backLayerTopDelta = if (mode != 0) backLayerView.viewHeight(true) else 0f
            frontLayerView.viewHeight(false) - backLayerTopDelta - handleView.viewHeight(true)
        } else {
            val backLayerWidthDelta = if (mode != 1) backLayerView.viewWidth(true) else 0f
            frontLayerView.viewWidth(false) - backLayerWidthDelta - handleView.viewWidth(true)
        }
        maxTranslation = if (!gravity.up) -translation else translation

        // A measure pass in the middle of a gesture discards the pending hit test, so the gesture
        // cannot start a drag.
        touchOnFrontLayer = false
        touchOnHandle = false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val pt = PointF(ev.x, ev.y)

                frontLayerView?.also {
                    // Front layer rectangle
                    it.getLocalVisibleRect(frontRect)
                    // The back layer counts as empty when it is missing or its visible rect lies
                    // entirely outside this layout.
                    val backLayerRect = backRect
                    if (backLayerView == null) {
                        backLayerRect[0, 0, 0] = 0
                    } else {
                        backLayerView!!.getLocalVisibleRect(backLayerRect)
                        if (backLayerRect.right <= 0 ||
                            backLayerRect.bottom <= 0 ||
                            backLayerRect.left >= measuredWidth ||
                            backLayerRect.top >= measuredHeight
                        ) {
                            backLayerRect[0, 0, 0] = 0
                        }
                    }
                    // Removes the part of the front layer covered by the back layer, leaving the
                    // uncovered area tested for touchOnHandle.
                    if (Gravity.isVertical(gravity)) { // vertical drawer
                        frontRect.bottom = frontRect.bottom - backLayerRect.height()
                    } else { // horizontal
                        if (backLayerRect.height() > backLayerRect.width()) { // left/right
                            frontRect.left += backLayerRect.width()
                        } else { // top/bottom
                            frontRect.bottom = frontRect.bottom - backLayerRect.height()
                        }
                    }

                    // touch inside the uncovered front layer while open
                    touchOnHandle = isOpen && pt.isInside(frontRect)

                    // define the handle
                    if (Gravity.isVertical(gravity)) {
                        frontRect.bottom = frontRect.top + handleSize
                    } else {
                        frontRect.left = frontRect.right - handleSize
                    }
                    // move the handle by the layer's current translation
                    frontRect.offset(it.translationX.toInt(), it.translationY.toInt())
                }
                touchOnFrontLayer = pt.isInside(frontRect)
                touchDownPoint = pt
            }
            // Returning true steals the gesture from children and sends the following events to
            // onTouchEvent; returning false leaves them with the children.
            MotionEvent.ACTION_MOVE -> touchDownPoint?.let { down ->
                val distance = distanceTo(ev.x, ev.y, down)
                // A down on the handle strip becomes a drag after 2dp of movement in any
                // direction.
                if (touchOnFrontLayer) {
                    if (distance > dragThreshold) {
                        currentState = State.DRAGGING
                        return true
                    }
                } else {
                    // In the uncovered front area while open, only a mostly-leftward move under
                    // LTR, or a mostly-downward move otherwise, can start a drag. It also needs
                    // the distance threshold (LTR only) or childScrollLimitState.
                    if (touchOnHandle) {
                        val dx = abs(down.x - ev.x)
                        val dy = abs(down.y - ev.y)
                        val isHorizontal = if (context.isLtr()) {
                            (down.x > ev.x && dx > dy)
                        } else {
                            (down.y < ev.y && dy > dx)
                        }
                        if (isHorizontal) {
                            if ((context.isLtr() && distance > dragThreshold) || childScrollLimitState) {
                                currentState = State.DRAGGING
                                return true
                            }
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Ignored while fullscreen, so leaving fullscreen goes through setFullscreen.
     */
    fun close() {
        if (currentState != State.FULLSCREEN) {
            currentState = State.CLOSED
        }
    }

    fun open() {
        currentState = State.OPEN
    }

    /**
     * Leaving fullscreen always lands on CLOSED, whatever state preceded fullscreen.
     */
    fun setFullscreen(isFullscreen: Boolean) {
        val isCurrentlyFullscreen = currentState == State.FULLSCREEN
        if (isCurrentlyFullscreen != isFullscreen) {
            currentState = if (!isFullscreen) State.CLOSED else State.FULLSCREEN
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) return false
        when (ev.actionMasked) {
            // Each change runs syncTranslation, which places the front layer at
            // dragStartTranslation plus this offset, clamped to the travel range.
            MotionEvent.ACTION_MOVE -> touchTranslation = touchDownPoint?.run {
                if (Gravity.isVertical(gravity)) ev.y - y else ev.x - x
            } ?: 0f

            // POSITIVE closes when gravity.up holds and NEGATIVE closes when it does not; every
            // other outcome opens. The offset is reset after the state change so the animation
            // starts from the dragged position.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val direction = translationDirection
                currentState = if (if (direction == Direction.POSITIVE)
                        gravity.up else !gravity.up
                ) State.CLOSED else State.OPEN
                touchTranslation = 0f

                // Fires whenever the release ends in CLOSED, including a drag that began closed
                // and never opened.
                if (currentState == State.CLOSED) {
                    listeners.forEach { it.onBackdropClosedBySwipe() }
                }
            }
            else -> return false
        }
        return true
    }

    /**
     * Animates from wherever the front layer is now, so interrupted animations and drags continue
     * smoothly; every frame goes through setProgress.
     */
    fun animateTo(state: State) {
        if (abs(maxTranslation) > 0f) {
            val startTranslation = currentFrontLayerTranslation
            val target = translationFor(state)

            anim?.cancel()
            anim = ValueAnimator.ofFloat(startTranslation, target).apply {
                addUpdateListener { animation -> setProgress(animation.animatedValue as Float) }
                interpolator = AccelerateDecelerateInterpolator()
                duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
                start()
            }
        }
    }

    /**
     * OPEN is 0 and CLOSED is maxTranslation. DRAGGING clamps to that range, with the bound order
     * flipped for a negative maxTranslation. FULLSCREEN uses the whole measured extent with the
     * same sign, going past CLOSED.
     */
    fun translationFor(state: State): Float = when (state) {
        State.DRAGGING -> {
            val nextValue = if (gravity.up) {
                MathUtils.clamp(dragStartTranslation + touchTranslation, 0f, maxTranslation)
            } else {
                MathUtils.clamp(dragStartTranslation + touchTranslation, maxTranslation, 0f)
            }

            nextValue
        }

        State.FULLSCREEN -> {
            val measured = if (Gravity.isVertical(gravity)) measuredHeight else measuredWidth
            if (gravity.up) measured.toFloat() else -measured.toFloat()
        }
        State.OPEN -> 0f
        State.CLOSED -> maxTranslation
    }

    /**
     * Callers must ensure maxTranslation is non-zero, since it is used as a divisor; the internal
     * callers check this first.
     */
    fun setProgress(translation: Float) {
        // Reports how much of the front layer stays uncovered. Example: front height 1200,
        // translation -800 gives 400; the value is floored at 0 when fullscreen overshoots.
        val backLayerTopDelta = when {
            Gravity.isHorizontal(gravity) -> frontLayerView.viewWidth(true)
            else -> frontLayerView.viewHeight(true)
        }
        val backLayerTop = max(
            (backLayerTopDelta - abs(translation)).toInt(),
            0
        )
        // 0 when open, 1 when closed, above 1 when fullscreen.
        val translationRatio = translation / maxTranslation

        // Example: ratio 0.95 gives color (0.95-0.9)/0.1 = 0.5 and dim (0.95-0.5)/0.4 = 1.125,
        // clamped to 1. The dim alpha becomes 0 and the content counts as hidden.
        val colorTransition = MathUtils.clamp(
            (translationRatio - colorTransitionRange[0]) / (colorTransitionRange[1] - colorTransitionRange[0]),
            0f,
            1f
        )
        val dimTransition = MathUtils.clamp(
            (translationRatio - dimTransitionRange[0]) / (dimTransitionRange[1] - dimTransitionRange[0]),
            0f,
            1f
        )

        setTranslation(translation)
        setColors(colorTransition)

        dimView?.alpha = 1.0f - dimTransition

        listeners.forEach {
            it.onBackdropAnimationUpdate(colorTransition)
            it.onBackdropTranslationUpdate(translationRatio, backLayerTop)
        }

        contentVisible = abs(dimTransition) < 1.0f
    }

    fun isContentVisible(): Boolean = contentVisible

    private fun setColors(transition: Float) {
        frontLayerView?.run { applyColorTransition(transition, frontStartColor, frontEndColor, this) }
        backLayerView?.run { applyBackgroundColorTransition(transition, backStartColor, backEndColor, this) }
    }

    /**
     * For the matching gravity and mode pairs, the back layer and side panel move opposite to the
     * front. The offset is capped at maxTranslation so fullscreen does not push them further.
     * Example: max 800, translation 1000 gives back -800.
     */
    private fun setTranslation(translation: Float) {
        val backTranslation = when {
            (Gravity.isVertical(gravity) && mode == 1) ||
                    (Gravity.isHorizontal(gravity) && mode == 0) -> {
                val ofs = if (gravity.up) translation.coerceAtMost(maxTranslation)
                else translation.coerceAtLeast(maxTranslation)
                -ofs
            }

            else -> 0f
        }
        if (Gravity.isVertical(gravity)) {
            frontLayerView?.translationY = translation
            backLayerView?.translationY = backTranslation
            sidePanelView?.translationY = backTranslation
        } else {
            frontLayerView?.translationX = translation
            backLayerView?.translationX = backTranslation
            sidePanelView?.translationX = backTranslation
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        return SavedState(superState).apply {
            state = currentState
        }
    }

    /**
     * Assigning the restored state animates to it like any other change, once the layout has been
     * measured.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
        (state as? SavedState)?.let {
            currentState = it.state
        }
    }

    interface Listener {
        /**
         * @param translation the translation fraction of the front layer
         * @param visibleHeight the visible size of the front layer
         */
        fun onBackdropTranslationUpdate(translation: Float, visibleHeight: Int) {
        }

        fun onBackdropAnimationUpdate(progress: Float) {}

        fun onBackdropClosedBySwipe() {}

        /**
         * Called when the content visibility changes
         */
        fun onContentVisibilityChanged(isVisible: Boolean)
    }

    /**
     * Stores the state by enum ordinal, so restoring depends on the State constants keeping their
     * order.
     */
    class SavedState : BaseSavedState {
        var state: State = State.CLOSED

        constructor(parcelable: Parcelable?) : super(parcelable)
        constructor(parcel: Parcel?) : super(parcel) {
            parcel?.let {
                state = State.values()[it.readInt()]
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(state.ordinal)
        }

        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(parcel)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }

    enum class State {
        /**
         * DRAGGING is never an animation target; it only marks that touch input controls the
         * position.
         */
        FULLSCREEN, OPEN, CLOSED, DRAGGING
    }

    enum class Direction {
        POSITIVE, NEGATIVE
    }

    companion object {
        /**
         * Pixel values from the system density: about 2dp of movement starts a drag, and 50dp
         * separates a swipe from a short drag.
         */
        private val dragThreshold: Float = 2 * Resources.getSystem().displayMetrics.density
        private val swipeThreshold: Float = 50 * Resources.getSystem().displayMetrics.density

        // translation ratio range over which the colors change
        private val colorTransitionRange = floatArrayOf(0.9f, 1.0f)

        // translation ratio range over which the dim layer fades out
        private val dimTransitionRange = floatArrayOf(0.5f, 0.9f)
    }

    /**
     * Splits the system bar and cutout insets between the back layer, dim view, front layer and
     * side panel according to gravity and mode, and lets the IME height replace the dim view's
     * bottom inset.
     */
    inner class FrontLayerInsetListener : OnApplyWindowInsetsListener {
        override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
            val windowInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat(insets)
                .getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
            val imeHeight = getImeHeight(insets)
            val navRightM = windowInsetsCompat.right
            val navTopM = windowInsetsCompat.top
            val navBottomM = windowInsetsCompat.bottom
            val navLeftM = windowInsetsCompat.left

            var navBottomM1: Int
            // With the keyboard up, the back layer shows only in mode 0 and its padding is left
            // unchanged.
            if (imeHeight > 0) {
                backLayerView?.visibility = if (mode == 0) View.VISIBLE else View.GONE
                navBottomM1 = imeHeight
            } else {
                backLayerView?.visibility = View.VISIBLE
                navBottomM1 = if (mode == 0) navBottomM else 0

                backLayerView?.setPadding(
                    if (gravity.hasGravity(Gravity.LEFT)) navLeftM else 0,
                    if (mode == 0) navTopM else 0,
                    if (gravity.hasGravity(Gravity.RIGHT)) navRightM else 0,
                    navBottomM
                )
            }
            dimView?.setPadding(
                if (mode == 1 && (Gravity.isVertical(gravity) || gravity.hasGravity(Gravity.LEFT))) navLeftM else 0,
                if (Gravity.isHorizontal(gravity)) navTopM else 0,
                if (mode == 1 && (Gravity.isVertical(gravity) || gravity.hasGravity(Gravity.RIGHT))) navRightM else 0,
                navBottomM1
            )
            // Each side's inset is applied only when gravity contains the opposite side, so the
            // front layer gets its padding on the side facing away from its anchor.
            v.applyInsets(
                if (gravity.hasGravity(Gravity.RIGHT)) navLeftM else 0,
                if (gravity.hasGravity(Gravity.BOTTOM)) navTopM else 0,
                if (gravity.hasGravity(Gravity.LEFT)) navRightM else 0,
                if (gravity.hasGravity(Gravity.TOP)) navBottomM else 0
            )
            sidePanelView?.let {
                val lp = it.layoutParams
                // Matches the side panel's width to the left inset, keeping at least 1 pixel.
                lp?.width = max(1, navLeftM)
                it.layoutParams = lp
            }
            sidePanelView?.visibility = if (Gravity.isHorizontal(gravity) && (imeHeight > 0
                    || mode == 0)
            ) View.VISIBLE else View.GONE

            // Passes the insets on to the view's own handling after the adjustments above.
            return v.onApplyWindowInsets(insets)
        }
    }
}
