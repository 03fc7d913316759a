/*
 * A ReplacementSpan that draws a chat message time, optionally followed by an icon, pinned to the
 * right edge of the canvas clip rather than at the span's own x. getSize returns the padded text
 * width plus the icon's intrinsic width and copies the paint's font metrics unchanged. draw
 * measures again, then lays out the text and then the icon. measureWidth also sets the paint's
 * text size and colour to this span's values, so both draw and getSize measure and render with
 * them whatever paint they receive.
 */
package net.evvotec.sip.utils.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import net.evvotec.sip.R
import net.evvotec.sip.ui.component.util.ContextUtils

class ChatTimeSpannable(context: Context, @DrawableRes icon: Int) : ReplacementSpan() {
    /**
     * A resource id of 0 means the span has no icon.
     */
    private val icon: Drawable? = if (icon != 0) ContextCompat.getDrawable(context, icon) else null
    private val textColor = ContextUtils.resolveColorAttr(context, R.attr.colorOnSecondaryOVA72)
    private val textSize =
        context.resources.getDimensionPixelSize(R.dimen.chat_message_details_time_text_size)
            .toFloat()
    private val horizontalPadding =
        context.resources.getDimensionPixelSize(R.dimen.forward_message_attribution_padding).toFloat()

    init {
        if (this.icon != null)
            // The bounds are centred on y 0, so wherever the canvas is translated the icon is
            // vertically centred on that point.
            this.icon.setBounds(
                0,
                -this.icon.intrinsicHeight / 2,
                this.icon.intrinsicWidth,
                this.icon.intrinsicHeight / 2
            )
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
        val width = measureWidth(paint, text, start, end)
        val padding = horizontalPadding
        // The space reserved for the icon is its bounds width plus one padding, or 0 when there is
        // no icon.
        val iconSize = icon?.run { bounds.width() + padding } ?: 0f
        val fm = paint.fontMetrics
        canvas.save()
        // The time text and the icon are drawn at the right edge of the clip area
        canvas.translate(canvas.clipBounds.right - width - iconSize, y.toFloat())
        canvas.drawText(text.toString(), start, end, 0f, 0f, paint)
        if (icon != null) {
            // Example: with text 60 wide and padding 8, width is 76, so the icon starts at 68, one
            // padding after the text ends. The negative ascent halved lifts the icon above the
            // baseline.
            canvas.translate(width - padding, fm.ascent / 2)
            icon.draw(canvas)
        }
        canvas.restore()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fontMetricsInt: Paint.FontMetricsInt?
    ): Int {
        val fm = paint.fontMetricsInt
        if (fontMetricsInt != null) {
            fontMetricsInt.top = fm.top
            fontMetricsInt.ascent = fm.ascent
            fontMetricsInt.descent = fm.descent
            fontMetricsInt.bottom = fm.bottom
        }
        // With an icon the size is its intrinsic width plus the measured text, and without one it
        // is the measured text alone.
        return icon?.run { intrinsicWidth + measureWidth(paint, text, start, end).toInt() }
            ?: measureWidth(paint, text, start, end).toInt()
    }

    private fun measureWidth(paint: Paint, text: CharSequence, start: Int, end: Int): Float {
        // Writes only when a value differs, changing the paint object that was passed in.
        if (textSize != paint.textSize) paint.textSize = textSize
        if (textColor != paint.color) paint.color = textColor
        // A range outside the text, or one ending at 0, measures as 0 instead of being passed to
        // measureText. Otherwise the padding is added on both sides.
        return if (text.length >= end && start >= 0 && end > 0 && end >= start)
            paint.measureText(text, start, end) + horizontalPadding * 2
        else 0f
    }
}
