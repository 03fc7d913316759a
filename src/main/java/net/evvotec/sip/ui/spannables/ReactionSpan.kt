/*
 * Draws a reaction as a text range with an optional emoji drawable on its left, after a fixed edge
 * spacing. When highlighted, the span is wrapped in a pill-shaped background with horizontal and
 * vertical padding. getSize and draw add up the same widths through the shared measureRange
 * helper, so the layout reserves what draw paints. Both get the emoji through getDrawable, which
 * caches it weakly and reloads it after collection.
 */
package net.evvotec.sip.ui.spannables

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan

import androidx.core.content.ContextCompat

import java.lang.ref.WeakReference

import net.serverdata.ringscape.R
import net.evvotec.sip.ui.util.ContextUtils

class ReactionSpan(
    val context: Context,
    val drawableResId: Int,
    private val highlighted: Boolean
) : ReplacementSpan() {

    private val backgroundPaint = Paint().apply {
        color = ContextUtils.resolveThemeColor(context, R.attr.uiBgSelected)
    }

    private val horizontalPadding =
        context.resources.getDimensionPixelSize(R.dimen.reaction_horizontal_padding).toFloat()
    private val verticalPadding =
        context.resources.getDimensionPixelSize(R.dimen.reaction_vertical_padding).toFloat()
    private val emojiMargin =
        context.resources.getDimensionPixelSize(R.dimen.reaction_emoji_margin).toFloat()
    private val edgeSpacing =
        context.resources.getDimensionPixelSize(R.dimen.size_8dp).toFloat()
    private val emojiSize = context.resources.getDimensionPixelSize(R.dimen.reaction_emoji_size)

    /**
     * Weak, so the span does not keep the drawable alive; once the reference is cleared,
     * getDrawable loads the drawable again.
     */
    private var cachedDrawable: WeakReference<Drawable>? = null

    private fun getDrawable(): Drawable? {
        if (cachedDrawable != null && cachedDrawable!!.get() != null) {
            return cachedDrawable!!.get()
        } else if (drawableResId == 0) {
            return null
        }
        val drawable = ContextCompat.getDrawable(context, drawableResId)
        // The bounds form a square of emojiSize, so bounds.right and bounds.bottom both equal
        // emojiSize in the later width and height math.
        drawable?.setBounds(0, 0, emojiSize, emojiSize)
        cachedDrawable = WeakReference(drawable)
        return drawable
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
        val drawable = getDrawable()
        val textWidth = measureRange(start, end, paint, text)
        val fontMetricsInt = paint.fontMetricsInt
        val emojiWidth = if (drawable != null) drawable.bounds.right + emojiMargin else 0f

        val textHeight = fontMetricsInt.run { descent - ascent }
        val emojiHeight = drawable?.bounds?.bottom?.toFloat() ?: textHeight.toFloat()
        val height = emojiHeight + 2f * verticalPadding
        // For example, with text 30px, emoji 20px, margin 4px and padding 8px, highlighted: 30 +
        // 24 + 16 = 70px.
        val width = textWidth + emojiWidth + 2 * if (highlighted) horizontalPadding else 0f

        // free stretches the pill above the ascent and below the descent so its total height
        // equals height. With emoji 20px, vertical padding 4px and text height 16px, free is 6px.
        // A corner radius of height/2 rounds both ends fully.
        val free = if (highlighted) (height - textHeight) / 2f else 0f
        if (highlighted) {
            canvas.drawRoundRect(
                x + edgeSpacing,
                y + fontMetricsInt.ascent.toFloat() - free,
                x + edgeSpacing + width,
                y + fontMetricsInt.descent.toFloat() + free,
                height / 2f,
                height / 2f,
                backgroundPaint
            )
        }

        canvas.save()
        canvas.translate(
            x + edgeSpacing + emojiWidth + if (highlighted) horizontalPadding else 0f,
            y.toFloat()
        )
        // After the translation, drawing at 0,0 puts the baseline on y and starts the text right
        // after the emoji.
        canvas.drawText(text.toString(), start, end, 0f, 0f, paint)
        canvas.restore()

        if (drawable != null) {
            canvas.save()
            canvas.translate(
                x + edgeSpacing + if (highlighted) horizontalPadding else 0f,
                (y + fontMetricsInt.descent - (textHeight / 2) - (drawable.bounds.let { it.bottom - it.top } / 2)).toFloat()
            )
            drawable.draw(canvas)
            canvas.restore()
        }
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ) : Int {
        val fontMetricsInt = paint.fontMetricsInt
        // Copies the paint's own metrics so the span leaves the line height unchanged.
        if (fm != null) {
            fm.top = fontMetricsInt.top
            fm.bottom = fontMetricsInt.bottom
            fm.ascent = fontMetricsInt.ascent
            fm.descent = fontMetricsInt.descent
        }

        var width = measureRange(start, end, paint, text)
        val emojiDrawable = getDrawable()
        width += if (emojiDrawable != null) emojiMargin + emojiDrawable.bounds.right else 0f
        width += edgeSpacing
        width += 2 * if (highlighted) horizontalPadding else 0f

        return (width).toInt()
    }

    companion object {
        /**
         * Returns 0 for a negative start, a reversed range, an end past the text, or an end of 0
         * or below. For example, start 2 with end 1 gives 0.
         */
        fun measureRange(start: Int, end: Int, paint: Paint, text: CharSequence): Float {
            return if (start < 0 || start > end || text.length < end || end <= 0) 0f else paint.measureText(
                text,
                start,
                end
            )
        }
    }
}
