/*
 * Replaces a text range with the same text drawn in textColor on a rounded rectangle of
 * backgroundColor. The range takes up the text width plus padding on each side.
 */
package net.evvotec.sip.ui.component.spannables

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.text.style.ReplacementSpan
import android.text.style.UpdateAppearance
import kotlin.math.roundToInt

@Suppress("MagicNumber")
internal class MentionSpan(
    private val textColor: Int,
    private val backgroundColor: Int,
    private val padding: Int,
    private val cornerRadius: Float
) : ReplacementSpan(), UpdateAppearance {

    override fun getSize(
        p: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // For example, text 50 px wide with padding 8 gives 66; null text is measured as empty.
        return padding * 2 + p.measureText(text?.subSequence(start, end)?.toString().orEmpty()).roundToInt()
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
        val size = paint.measureText(text.subSequence(start, end).toString()).roundToInt()
        // Uses the same width formula as getSize so the background fills the space reserved. It
        // spans the line from top to bottom.
        val rect = RectF(x, top.toFloat(), x + size + padding * 2, bottom.toFloat())

        paint.color = backgroundColor
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)

        paint.color = textColor
        canvas.drawText(text, start, end, x + padding, y.toFloat(), paint)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.color = textColor
        textPaint.bgColor = backgroundColor
    }

    companion object
}
