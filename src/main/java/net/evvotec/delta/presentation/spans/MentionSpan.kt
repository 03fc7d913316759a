/*
 * Draws its text range as a chip: a rounded rectangle in backgroundColor with the text in
 * textColor and padding on both sides. getSize reserves the text width plus both paddings. draw
 * measures the same way, so the rectangle fills exactly the reserved width.
 */
package net.evvotec.delta.presentation.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.text.style.ReplacementSpan
import android.text.style.UpdateAppearance
import kotlin.math.roundToInt

class MentionSpan(
    private val textColor: Int,
    private val backgroundColor: Int,
    private val padding: Int,
    private val cornerRadius: Float
) : ReplacementSpan(), UpdateAppearance {

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        // fm is not touched, so the line keeps its font metrics. Null text measures as empty,
        // which gives 2 * padding. Text 40.4 px wide with padding 8 gives 40 + 16 = 56.
        return 2 * padding + paint.measureText(text?.subSequence(start, end)?.toString() ?: "")
            .roundToInt()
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
        paint: Paint,
    ) {
        val width =
            paint.measureText(text.subSequence(start, end).toString()).roundToInt() + padding * 2
        // The rectangle spans the full line height, from top to bottom.
        val rect = RectF(x, top.toFloat(), x + width, bottom.toFloat())
        paint.color = backgroundColor
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        paint.color = textColor
        // The text starts one padding in from the rectangle's left edge and sits on the line's
        // baseline y.
        canvas.drawText(text, start, end, x + padding, y.toFloat(), paint)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.color = textColor
        textPaint.bgColor = backgroundColor
    }

    companion object
}
