/*
 * Draws a bullet drawable, moved in by indent, in a paragraph's leading margin, and reserves
 * indent plus padding of space before the text. The bullet is drawn only for first lines. It is
 * placed vertically by the line that holds the span's start, not by the line being drawn.
 */
package net.evvotec.sip.ui.component.spannables

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.Spanned
import android.text.style.DrawableMarginSpan

internal class BulletIndentSpan(
    private val bullet: Drawable,
    private val indent: Int,
    private val padding: Int
) : DrawableMarginSpan(bullet, padding) {

    override fun drawLeadingMargin(
        c: Canvas,
        p: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout
    ) {
        if (first) {
            val width: Int = bullet.intrinsicWidth
            val height: Int = bullet.intrinsicHeight
            val spanStart = (text as Spanned).getSpanStart(this)
            // Left-to-right text (dir > 0) puts the bullet indent past x; otherwise it ends indent
            // before x, e.g. x 500, indent 16 and width 24 give 460.
            val xStart = if (dir > 0) x + indent else x - indent - width
            val line: Int = layout.getLineForOffset(spanStart)
            // Centers the bullet vertically within the span's first line
            val yStart = (layout.getLineTop(line + 1) + layout.getLineTop(line) - height) / 2
            bullet.setBounds(xStart, yStart, xStart + width, yStart + height)
            bullet.draw(c)
        }
    }

    /**
     * Overrides the superclass margin, so the margin is padding plus indent, not the bullet width.
     */
    override fun getLeadingMargin(first: Boolean): Int {
        return indent + padding
    }
}
