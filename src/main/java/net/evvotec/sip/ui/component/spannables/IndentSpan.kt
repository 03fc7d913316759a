/*
 * Shifts first and later lines of a paragraph alike by a fixed indent, and draws nothing in that
 * margin.
 */
package net.evvotec.sip.ui.component.spannables

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

internal class IndentSpan(private val indent: Int) : LeadingMarginSpan {

    override fun getLeadingMargin(first: Boolean) = indent

    override fun drawLeadingMargin(
        c: Canvas, p: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, first: Boolean, l: Layout
    ) {
        /* do nothing */
    }
}
