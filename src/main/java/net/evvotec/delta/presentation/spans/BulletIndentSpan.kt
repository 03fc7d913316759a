/*
 * Draws a drawable bullet in the leading margin of a paragraph's first line and indents every line
 * of the paragraph. The bullet sits indent pixels in from the margin edge on the side given by
 * dir. It is centred vertically on the line holding the span start.
 */
package net.evvotec.delta.presentation.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.Spanned
import android.text.style.DrawableMarginSpan

class BulletIndentSpan(private val marker: Drawable, private val indent: Int, private val padding: Int) :
    DrawableMarginSpan(marker, padding) {

    override fun drawLeadingMargin(
        canvas: Canvas,
        paint: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout
    ) {
        if (first) {
            val width = marker.intrinsicWidth
            val height = marker.intrinsicHeight
            val left: Int
            val right: Int
            val spanStart = (text as Spanned).getSpanStart(this)
            // With left-to-right text (dir 1) the bullet starts indent past x. With right-to-left
            // text it ends indent before x, so its own width is subtracted as well.
            left = if (dir > 0) x + indent else x - indent - width
            right = left + width
            val yTop = layout.getLineTop(layout.getLineForOffset(spanStart))
            val yBottom = layout.getLineTop(layout.getLineForOffset(spanStart) + 1)
            // For a line from 0 to 40 and a bullet 10 high, the top is (0 + 40 - 10) / 2 = 15 and
            // the bottom is 25.
            val centerVertically = (yTop + yBottom - height) / 2
            marker.setBounds(left, centerVertically, right, centerVertically + height)
            marker.draw(canvas)
        }
    }

    /**
     * Returned for first and later lines alike, so wrapped lines line up with the first one.
     */
    override fun getLeadingMargin(first: Boolean): Int {
        return indent + padding
    }
}
