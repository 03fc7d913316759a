/*
 * Replaces a text range with an optional icon followed by the text. It can sit on a pill-shaped
 * background in the theme's surface color, placed after a horizontal margin. getSize and draw work
 * out icon space, text width and background padding the same way, so the drawing fills the
 * reported width. getSize copies the paint's font metrics, so the line keeps the text's height.
 */
package net.evvotec.sip.ui.component.spannables

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference
import net.evvotec.sip.ui.component.R
import net.evvotec.sip.ui.component.util.ContextUtils

internal class ReactionSpan(
    private val context: Context,
    @DrawableRes private val drawableRes: Int,
    @DimenRes horizontalMarginRes: Int,
    private val showBackground: Boolean
) : ReplacementSpan() {

    private val defaultDrawablePadding: Float = context.resources.getDimensionPixelSize(R.dimen.margin_size_xxs).toFloat()
    private val iconSize: Int = context.resources.getDimensionPixelSize(R.dimen.reaction_span_icon_size)
    private val backgroundPadding: Float = context.resources.getDimensionPixelSize(R.dimen.margin_size_xs).toFloat()
    private val defaultVerticalPadding: Float = context.resources.getDimensionPixelSize(R.dimen.reaction_vertical_padding).toFloat()

    /**
     * Held weakly: once it is cleared, the next getDrawable call loads the drawable again.
     */
    private var drawableRef: WeakReference<Drawable?>? = null

    private val horizontalMargin: Float = context.resources.getDimensionPixelSize(horizontalMarginRes).toFloat()
    private val backgroundPaint = Paint().apply {
        color = ContextUtils.resolveColorAttr(context, R.attr.colorSurface)
    }

    /**
     * A drawableRes of 0 means no icon: the method returns null and caches nothing. A loaded icon
     * is bounded to an iconSize square, and draw and getSize read its width and height from those
     * bounds.
     */
    private fun getDrawable(): Drawable? {
        return drawableRef?.get() ?: run {
            var drawable: Drawable? = null
            if (drawableRes != 0) {
                drawable = ContextCompat.getDrawable(context, drawableRes)
                drawable?.setBounds(0, 0, iconSize, iconSize)
                drawableRef = WeakReference(drawable)
            }
            drawable
        }
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val cachedDrawable = getDrawable()
        val textWidth = measureTextSafe(paint, text, start, end)
        val metrics = paint.fontMetricsInt

        val defaultVerticalPadding = defaultVerticalPadding
        // Icon space is the drawable padding plus the icon width, e.g. padding 4 and iconSize 16
        // give 20; with no icon it is 0.
        val iconSpace: Float = getDrawable()?.let { defaultDrawablePadding + it.bounds.right } ?: 0f
        val defaultVerticalSpace = (metrics.descent - metrics.ascent).toFloat()

        // Background height is the icon height, or the text height when there is no icon, plus
        // vertical padding above and below.
        val verticalSpace = (cachedDrawable?.bounds?.bottom?.toFloat() ?: defaultVerticalSpace) + defaultVerticalPadding * 2
        val fullAvailableSpace = iconSpace + textWidth + if (showBackground) backgroundPadding * 2 else 0f

        if (showBackground) {
            // Extends the background evenly past ascent and descent, e.g. a vertical space of 28
            // and a text height of 20 give 4 on each side. A corner radius of half the height
            // rounds the ends.
            val halfTextSpace = (verticalSpace - defaultVerticalSpace) / 2
            canvas.drawRoundRect(
                x + horizontalMargin,
                y + metrics.ascent.toFloat() - halfTextSpace,
                x + horizontalMargin + fullAvailableSpace,
                y + metrics.descent.toFloat() + halfTextSpace,
                verticalSpace / 2,
                verticalSpace / 2,
                backgroundPaint
            )
        }

        canvas.save()
        canvas.translate(x + horizontalMargin + iconSpace + (if (showBackground) backgroundPadding else 0f), y.toFloat())
        canvas.drawText(text.toString(), start, end, 0f, 0f, paint)
        canvas.restore()

        cachedDrawable?.let {
            canvas.save()
            // Centers the icon on the middle of the ascent-to-descent box, in integer math, e.g.
            // ascent -16, descent 4 and icon height 16 give y + 4 - 10 - 8 = y - 14.
            canvas.translate(
                x + horizontalMargin + (if (showBackground) backgroundPadding else 0f),
                y.toFloat() + metrics.descent - (metrics.descent - metrics.ascent) / 2 - (it.bounds.bottom - it.bounds.top) / 2
            )
            it.draw(canvas)
            canvas.restore()
        }
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fontMetrics: Paint.FontMetricsInt?
    ): Int {
        // Keeps the line's metrics equal to the paint's, so the span does not change the line
        // height.
        val metrics = paint.fontMetricsInt
        fontMetrics?.apply {
            top = metrics.top
            bottom = metrics.bottom
            ascent = metrics.ascent
            descent = metrics.descent
        }
        val textWidth = measureTextSafe(paint, text, start, end)
        val iconSpace: Float = getDrawable()?.let { defaultDrawablePadding + it.bounds.right } ?: 0f
        // For example, icon space 20, margin 8, text width 40 and background padding 6 on each
        // side give 80. The fraction is dropped by toInt.
        val fullAvailableSpace = iconSpace + horizontalMargin + textWidth + if (showBackground) backgroundPadding * 2 else 0f

        return fullAvailableSpace.toInt()
    }

    companion object {

        private fun measureTextSafe(paint: Paint, text: CharSequence, start: Int, end: Int): Float {
            // Measures only when start..end lies within the text and end is positive; any other
            // range has width 0.
            return if (start >= 0 && start <= end && text.length >= end && end > 0) {
                paint.measureText(text, start, end)
            } else 0f
        }
    }
}
