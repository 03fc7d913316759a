/*
 * Draws a row of rounded vertical bars, one per entry of levels, each rising from the bottom
 * padding in proportion to its value. onBoundsChange sizes levels to the bars that fit and fills
 * it with -1, so nothing shows until a caller writes values, and draw reads the array on every
 * pass. Positive values use the active paint, zero the inactive one.
 */
package net.evvotec.sip.ui.component.widgets.audio

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import net.evvotec.sip.ui.component.util.ContextUtils

@Suppress("MagicNumber")
class AudioLevelDrawable(context: Context) : Drawable() {

    /**
     * Assigning a new array does not redraw by itself; the caller has to invalidate the drawable.
     */
    var levels: IntArray = IntArray(0)

    private val horizontalPadding: Int =
        context.resources.getDimensionPixelOffset(2131166248)
    private val verticalPadding: Int =
        context.resources.getDimensionPixelOffset(2131166248)
    private val barGap: Int = context.resources.getDimensionPixelOffset(2131165312)
    private val barWidth: Int = context.resources.getDimensionPixelOffset(2131165313)

    private val activePaint = Paint().apply {
        color = ContextUtils.resolveColorAttr(context, 2130970353)
        isAntiAlias = true
    }

    private val inactivePaint = Paint().apply {
        color = ContextUtils.resolveColorAttr(context, 2130970350)
        isAntiAlias = true
    }

    override fun draw(canvas: Canvas) {
        val saveCount = canvas.save()
        try {
            levels.forEachIndexed { index, value ->
                // A negative level means the bar is not drawn at all
                if (value < 0) return@forEachIndexed
                // Left edge of the bar. For example, with padding 4, width 6 and gap 2, bar 3
                // starts 4 + 8 * 3 = 28 past the left bound.
                val vStart = bounds.left + horizontalPadding + (barWidth + barGap) * index
                // Zero still gives a bar barWidth tall, and 100 fills the height between the
                // paddings; e.g. height 100, padding 4, width 6, value 50 gives 86 * 50 / 100 + 6
                // = 49.
                val vHeight =
                    (bounds.height() - 2 * verticalPadding - barWidth) * value / 100 + barWidth
                val vEnd = bounds.bottom - verticalPadding
                canvas.drawRoundRect(
                    vStart.toFloat(),
                    vEnd - vHeight.toFloat(),
                    (vStart + barWidth).toFloat(),
                    vEnd.toFloat(),
                    barWidth / 2f,
                    barWidth / 2f,
                    if (value > 0) activePaint else inactivePaint
                )
            }
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    override fun setAlpha(alpha: Int) {
        // no-op
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // no-op
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun onBoundsChange(bounds: Rect) {
        // As many bars as fit into the width, all without a level yet
        val count = (bounds.width() - 2 * horizontalPadding + barGap) / (barWidth + barGap)
        // Each bounds change drops the old levels; e.g. width 100, padding 4, bar 6, gap 2 gives
        // (100 - 8 + 2) / 8 = 11 bars, and the floor of zero covers padding wider than the bounds.
        levels =
            IntArray(count.coerceAtLeast(0)) { -1 }
    }
}
