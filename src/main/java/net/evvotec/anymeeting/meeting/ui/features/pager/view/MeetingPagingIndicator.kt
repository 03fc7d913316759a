/*
 * Draws a row of page indicators for a ViewPager2 whose adapter is a PagerMeetingAdapter. It shows
 * at most a set number of slots, and the slots slide as the pager scrolls. initWith hooks adapter
 * changes to reloadIndicators, which rebuilds the Indicator list and recomputes the visible
 * window; it also hooks page callbacks, which store the current page and scroll fraction,
 * recompute the window and redraw. updateVisibleIndicators produces the window and
 * fractionalOffset that onDraw reads to place, fade, shrink and color each dot or screen-share
 * icon. onMeasure sizes the view from the slot count, and single taps map back to an adapter
 * position for clickListener.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.math.MathUtils
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.animation.ArgbEvaluatorCompat
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import net.evvotec.anymeeting.extensions.android.dpIntToPx
import net.evvotec.anymeeting.extensions.ui.listenChanges
import net.evvotec.anymeeting.meeting.ResourceIds
import net.evvotec.anymeeting.meeting.ui.features.pager.PagerMeetingAdapter
import net.evvotec.anymeeting.meeting.ui.features.pager.model.MeetingScreenType

class MeetingPagingIndicator(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val argbEvaluator = ArgbEvaluatorCompat.getInstance()
    private val gestureDetector = GestureDetector(context, GestureListener())

    /**
     * Window size in slots; the value read from attribute index 2 replaces this default of 5.
     */
    private var maxVisibleIndicators = 5

    private val dotDiameter: Float
    private val itemSize: Float
    private val itemGap: Float

    private val unselectedColor: Int
    private val selectedColor: Int

    private val screenShareIcon: Drawable?

    var clickListener: IndicatorClickListener? = null

    private var viewPager: ViewPager2? = null

    private var currentPage = 0
    private var pageOffset = 0f

    /**
     * Fractional part of the clamped window position; it is 0 whenever the window is clamped at
     * either end, so the slots do not slide there.
     */
    private var fractionalOffset = 0f

    /**
     * One entry per adapter item that has a screen; visibleIndicators holds the current window
     * slice, possibly with pinned entries swapped in.
     */
    private var allIndicators: List<Indicator> = emptyList()
    private var visibleIndicators: List<Indicator> = emptyList()

    /**
     * Number of distinct screen types among the indicators; pinning only happens when there are at
     * least two.
     */
    private var distinctTypeCount: Int = 0
    private val adapter: PagerMeetingAdapter?
        get() = viewPager?.adapter as? PagerMeetingAdapter

    init {
        val dotDiameterDefault = context.dpIntToPx(8)
        val sizeDiameterDefault = context.dpIntToPx(16)
        val gapDiameterDefault = context.dpIntToPx(4)

        val selectedColorDefault = Color.parseColor("#FFFFFF")
        val unselectedColorDefault = Color.parseColor("#73767D")

        val attributes = context.obtainStyledAttributes(
            attrs,
            ResourceIds.styleable.attrIdsSixth,
            0,
            0
        )
        // The numeric indices are positions within ResourceIds.styleable.attrIdsSixth and must match its
        // declaration order.
        maxVisibleIndicators =
            attributes.getInt(2, maxVisibleIndicators)

        dotDiameter =
            attributes.getDimensionPixelSize(
                1,
                dotDiameterDefault.toInt()
            ).toFloat()
        itemSize =
            attributes.getDimensionPixelSize(
                6,
                sizeDiameterDefault.toInt()
            ).toFloat()
        itemGap =
            attributes.getDimensionPixelSize(
                3,
                gapDiameterDefault.toInt()
            ).toFloat()

        selectedColor = attributes.getColor(
            5,
            selectedColorDefault
        )
        unselectedColor =
            attributes.getColor(
                0,
                unselectedColorDefault
            )

        // Bounds are set once to an itemSize square, so onDraw only needs to translate before
        // drawing the icon.
        screenShareIcon = attributes.getDrawable(4).apply {
            this?.setBounds(0, 0, itemSize.toInt(), itemSize.toInt())
        }
        // The TypedArray must be recycled only after every value above has been read from it.
        attributes.recycle()
    }

    /**
     * Only an adapter already set on the pager gets the change listener; the final
     * reloadIndicators call fills the list for the adapter's current state.
     */
    fun initWith(pager: ViewPager2) {
        viewPager = pager
            .apply {
                adapter?.listenChanges {
                    reloadIndicators()
                }
                registerOnPageChangeCallback(
                    PageChangeCallback()
                )
            }
        reloadIndicators()
    }

    /**
     * Adapter items whose getScreenAt returns null are skipped, so an indicator's position is its
     * adapter index and can differ from its index in allIndicators. A screen with no page gets
     * page -1, which later code treats like page 0 for pinning and full-size dots. requestLayout
     * is needed because the measured width depends on the indicator count.
     */
    private fun reloadIndicators() {
        val searchTypeSet = mutableSetOf<MeetingScreenType>()

        allIndicators = buildList {
            adapter?.let {
                (0 until it.itemCount).forEach { index ->
                    val screen = (it.getScreenAt(index) ?: return@forEach)
                    searchTypeSet.add(screen.screen)
                    add(
                        Indicator(
                            screen.screen,
                            screen.page ?: -1,
                            index
                        )
                    )
                }
            }
        }
        distinctTypeCount = searchTypeSet.size
        updateVisibleIndicators()
        requestLayout()
    }

    /**
     * Centers a window of maxVisibleIndicators slots on currentPage + pageOffset, clamped so the
     * window does not run past either end. With 5 slots and 10 indicators at page 4 with offset
     * 0.3, the position 4.3 gives start 2 and end 7 (six entries while scrolling) and
     * fractionalOffset 0.3. At page 0 the position clamps to 2, giving slots 0 to 4 and no offset.
     */
    private fun updateVisibleIndicators() {
        val halfIndicators = maxVisibleIndicators / 2
        val minPage = halfIndicators
        // For an even window the right side holds one slot fewer: 4 slots give two before the
        // center and one after it.
        val maxPage = allIndicators.lastIndex - (halfIndicators - if (maxVisibleIndicators % 2 > 0) 0 else 1)
        val currentPosition = MathUtils.clamp(
            currentPage + pageOffset,
            minPage.toFloat(),
            maxPage.toFloat()
        )

        val startIndex = max(0, floor(currentPosition).toInt() - halfIndicators)
        val endIndex = min(
            allIndicators.lastIndex,
            ceil(currentPosition).toInt() + (halfIndicators - if (maxVisibleIndicators % 2 > 0) 0 else 1)
        )

        fractionalOffset = currentPosition % 1

        visibleIndicators = allIndicators.subList(startIndex, endIndex + 1).toMutableList().also {
            // Flags are reset on every pass because the Indicator objects are shared with
            // allIndicators and keep isStatic from earlier windows.
            it.forEach { indicator -> indicator.isStatic = false }
            // Screen types that fell out of the visible window are pinned to the edges
            if (it.isNotEmpty() && distinctTypeCount > 1 && it.size < allIndicators.size) {
                // Each indicator with page 0 or no page whose type is absent from the window
                // replaces a slot. A SCREEN_SHARE_IN entry takes the first slot and any other type
                // takes the last; several such entries for the same side keep overwriting that
                // slot.
                allIndicators.filter { indicator ->
                    indicator.page <= 0 && it.none {
                        it.type == indicator.type
                    }
                }.forEach { missingIndicator ->
                    val index = when {
                        missingIndicator.type == MeetingScreenType.SCREEN_SHARE_IN -> 0
                        else -> it.lastIndex
                    }
                    it.removeAt(index)
                    it.add(index, missingIndicator)
                }
                // Only eligible entries that end up in the first or last slot are static, which
                // fixes their x position and keeps them fully opaque in onDraw.
                it.forEachIndexed { i, indicator ->
                    indicator.isStatic = indicator.page <= 0 && (i == 0 || i == it.lastIndex)
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = canvas.height / 2f
        canvas.save()
        // Shifts the origin so that x 0 is the center of the first slot.
        canvas.translate(paddingStart.toFloat() + itemSize / 2f, 0f)
        for (indicator in visibleIndicators) {
            // indexOf relies on data-class equality; distinct adapter positions keep the entries
            // distinct.
            val indicatorIndex = visibleIndicators.indexOf(indicator)
            val indicatorCoordinateInList = itemSize + itemGap
            // Static entries stay at their slot, while the others move left by fractionalOffset.
            // With itemSize 16 px and itemGap 4 px, slot 3 at offset 0.3 sits at 20 * 2.7 = 54 px.
            val indicatorCoordinateX = indicatorCoordinateInList * when {
                indicator.isStatic -> min(indicatorIndex, maxVisibleIndicators - 1).toFloat()
                else -> indicatorIndex - fractionalOffset
            }
            canvas.save()

            // While sliding, an entry whose next neighbor is static or absent fades in with
            // fractionalOffset. An entry whose previous neighbor is static or absent fades out
            // with 1 - fractionalOffset.
            val alpha = MathUtils.clamp(
                when {
                    indicator.isStatic || fractionalOffset <= 0f -> 1f
                    visibleIndicators.getOrNull(indicatorIndex + 1)?.isStatic != false -> fractionalOffset
                    visibleIndicators.getOrNull(indicatorIndex - 1)?.isStatic != false -> 1f - fractionalOffset
                    else -> 1f
                } * 255f,
                0f, 255f
            ).toInt()

            val page = indicator.page
            val type = indicator.type
            val position = indicator.position
            // Dots for numbered pages that are neither the first nor the last adapter item can
            // shrink, to half size or to two thirds for screen share; every other entry stays full
            // size.
            val minimalDotScale = when {
                page > 0 && position != 0 && position != allIndicators.lastIndex -> when (type) {
                    MeetingScreenType.SCREEN_SHARE_IN -> 2f / 3
                    else -> .5f
                }
                else -> 1f
            }
            // Interpolates from the minimal scale at the edges to full size inside
            val itemScale = if (minimalDotScale >= 1f) 1f else (1f - minimalDotScale) *
                when (visibleIndicators.indexOf(indicator)) {
                    when {
                        visibleIndicators.first().isStatic -> 1
                        else -> 0
                    }, visibleIndicators.lastIndex - when {
                        visibleIndicators.last().isStatic -> 1
                        else -> 0
                    } -> 0f
                    else -> when {
                        // The outermost non-static slot gets factor 0 and so the minimal scale.
                        // The slot next to it follows the scroll: with minimal scale 0.5 and
                        // offset 0.3, the second slot gets 0.5 * 0.7 + 0.5 = 0.85.
                        fractionalOffset > 0f -> when (visibleIndicators.indexOf(indicator)) {
                            when {
                                visibleIndicators.first().isStatic -> 1
                                else -> 0
                            } + 1 -> 1f - fractionalOffset
                            visibleIndicators.lastIndex - when {
                                visibleIndicators.last().isStatic -> 1
                                else -> 0
                            } - 1 -> fractionalOffset
                            else -> 1f
                        }
                        else -> 1f
                    }
                } + minimalDotScale

            // Alpha also scales the shape, so a fading entry shrinks toward its center as well.
            val itemScaleAlpha = itemScale * alpha / 255f
            canvas.scale(itemScaleAlpha, itemScaleAlpha, indicatorCoordinateX, centerY)

            // The current dot blends from selected to unselected as pageOffset goes from 0 to 1,
            // and the next dot does the reverse. The blended color's alpha byte is then replaced
            // by the computed alpha.
            val indicatorColor = when (position) {
                currentPage -> argbEvaluator.evaluate(pageOffset, selectedColor, unselectedColor)
                currentPage + 1 -> argbEvaluator.evaluate(pageOffset, unselectedColor, selectedColor)
                else -> unselectedColor
            }.toInt() and 0x00FFFFFF or (alpha shl 24)

            when {
                type == MeetingScreenType.SCREEN_SHARE_IN && screenShareIcon != null -> {
                    val halfIcon = itemSize / 2
                    // The icon's bounds start at its top-left corner, so it is shifted by half its
                    // size to center it on the slot.
                    canvas.translate(indicatorCoordinateX - halfIcon, centerY - halfIcon)
                    screenShareIcon.setTint(indicatorColor)
                    screenShareIcon.draw(canvas)
                }
                else -> {
                    paint.color = indicatorColor
                    val halfDot = dotDiameter / 2
                    canvas.drawCircle(indicatorCoordinateX, centerY, halfDot, paint)
                }
            }

            // Restoring per entry undoes this entry's scale and translate before the next entry is
            // drawn.
            canvas.restore()
        }
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width fits up to maxVisibleIndicators slots: 5 slots of 16 px with 4 px gaps give 96 px
        // plus horizontal padding. The height is one item plus vertical padding, and the parent's
        // measure specs are not applied.
        val indicatorsCount = allIndicators.size
        val visibleCount = min(maxVisibleIndicators, indicatorsCount)
        val width = visibleCount * itemSize +
                (visibleCount - 1) * itemGap +
                paddingStart.toFloat() + paddingEnd.toFloat()
        setMeasuredDimension(width.toInt(), (itemSize + paddingTop + paddingBottom).toInt())
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Always returns true, so the view receives the whole touch sequence the detector needs to
        // confirm taps.
        gestureDetector.onTouchEvent(event)
        return true
    }

    /**
     * position is the adapter index passed to clickListener, and page is -1 for screens without
     * one. isStatic marks a pinned edge entry and is rewritten by updateVisibleIndicators.
     */
    private data class Indicator(
        val type: MeetingScreenType,
        val page: Int,
        val position: Int,
        var isStatic: Boolean = false
    )

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val listener = clickListener
            return if (listener != null) {
                // Maps the tap to a slot using the unscrolled layout, clamped to the window: with
                // paddingStart 8 and a 20 px step, x 50 gives slot 2.
                val clickIndex = floor((e.x - paddingStart) / (itemSize + itemGap)).toInt()
                val indicator = visibleIndicators.getOrNull(
                    MathUtils.clamp(clickIndex, 0, visibleIndicators.lastIndex)
                )
                if (indicator != null) {
                    listener.onIndicatorClick(indicator.position)
                    this@MeetingPagingIndicator.performClick()
                }
                // The tap is consumed whenever a listener is set, even if no entry matched;
                // without a listener it returns false.
                true
            } else false
        }
    }

    private inner class PageChangeCallback : ViewPager2.OnPageChangeCallback() {

        /**
         * Runs on every scroll frame, so the window, fades and colors follow the drag.
         */
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            currentPage = position
            pageOffset = positionOffset
            updateVisibleIndicators()
            invalidate()
        }

        override fun onPageSelected(position: Int) {
            currentPage = position
            // Clearing the fraction makes the window snap to the selected page.
            pageOffset = 0f
            updateVisibleIndicators()
            invalidate()
        }

        override fun onPageScrollStateChanged(state: Int) { }
    }

    fun interface IndicatorClickListener {
        fun onIndicatorClick(position: Int)
    }
}
