/*
 * Draws a row of rounded vertical bars, one per slot that fits across the bounds, each rising from
 * the bottom edge by a percentage level. onBoundsChange rebuilds the levels array on every resize
 * with every slot at -1, which draw skips. draw walks that array left to right, spacing bars by
 * barWidth plus barSpacing. A level of 0 is painted in the error color and any positive level in
 * the success color. Sizes and colors are read from resources and the theme once, at construction.
 */
package net.evvotec.sip.ui.widgets.audio

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

import net.serverdata.ringscape.R
import net.evvotec.sip.ui.util.ContextUtils

class AudioLevelDrawable(context: Context) : Drawable() {

    private val horizontalPadding: Int
    private val verticalPadding: Int
    private val barSpacing: Int
    private val barWidth: Int

    private val activePaint: Paint
    private val errorPaint: Paint

    /**
     * Both colors are resolved from theme attributes when the drawable is built. Kotlin runs these
     * initializers in source order, before the init block below, so the paints get the real
     * colors.
     */
    private val activeColor = ContextUtils.resolveThemeColor(context, R.attr.uiPrimarySuccess)
    private val errorColor = ContextUtils.resolveThemeColor(context, R.attr.uiPrimaryError)

    // One entry per bar slot, as a percentage; negative entries are not drawn.
    private var levels = intArrayOf()

    init {
        horizontalPadding = context.resources.getDimensionPixelOffset(R.dimen.no_padding)
        verticalPadding = context.resources.getDimensionPixelOffset(R.dimen.no_padding)
        barSpacing = context.resources.getDimensionPixelOffset(R.dimen.call_statistics_mic_level_span)
        barWidth = context.resources.getDimensionPixelOffset(R.dimen.call_statistics_mic_level_width)

        activePaint = Paint().apply {
            color = activeColor
            isAntiAlias = true
        }
        errorPaint = Paint().apply {
            color = errorColor
            isAntiAlias = true
        }
    }

    override fun draw(canvas: Canvas) {
        val checkpoint = canvas.save()
        try {
            // Only the height of bounds is used. The x positions start at horizontalPadding from
            // the canvas origin, not from bounds.left.
            val bar = bounds
            var index = 0
            for (level in levels) {
                if (level >= 0) {
                    val height = bar.height()
                    // Slot n starts n * (barWidth + barSpacing) past the padding. With barWidth 4
                    // and barSpacing 2, slot 3 spans x 18 to 22.
                    val left = horizontalPadding + index * (barWidth + barSpacing)
                    // Bars are at least barWidth tall, so a zero level still shows a rounded dot.
                    val top = (height - verticalPadding * 2 - barWidth) * level / 100 + barWidth
                    val right = horizontalPadding + index * (barWidth + barSpacing) + barWidth
                    // The value named top is really the bar height, drawn upward from bottom. With
                    // height 100, padding 0, barWidth 4 and level 50, integer math gives 96 * 50 /
                    // 100 + 4 = 52, so the bar covers 48 to 100.
                    val bottom = height - verticalPadding.toFloat()
                    // A corner radius of half the bar width makes both ends fully round.
                    canvas.drawRoundRect(
                        left.toFloat(),
                        bottom - top,
                        right.toFloat(),
                        bottom,
                        barWidth / 2f,
                        barWidth / 2f,
                        if (level > 0) activePaint else errorPaint,
                    )
                }
                // index also advances for skipped slots, so a -1 entry leaves a gap instead of
                // shifting later bars left.
                index++
            }
        } finally {
            // Returns the canvas to its saved state even if drawing throws.
            canvas.restoreToCount(checkpoint)
        }
    }

    /**
     * Alpha and color filter requests are ignored, so the bars keep their theme colors.
     */
    override fun setAlpha(alpha: Int) = Unit

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    /**
     * Reported as translucent because the rounded ends and the gaps leave pixels uncovered.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * Fits as many bars as possible, since n bars need n * barWidth + (n - 1) * barSpacing, which
     * is why one spacing is added before dividing. Width 100, barWidth 4 and barSpacing 2 give 102
     * / 6 = 17 bars that fill exactly 100. Each resize discards the old levels.
     */
    override fun onBoundsChange(bounds: Rect) {
        val width = bounds.width() - horizontalPadding * 2
        val units = (width + barSpacing) / (barWidth + barSpacing)
        levels = IntArray(units) { -1 }
    }
}
