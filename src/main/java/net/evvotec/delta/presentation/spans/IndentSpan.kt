/*
 * Indents every line of its paragraph by indent pixels and leaves the margin blank.
 */
package net.evvotec.delta.presentation.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

class IndentSpan(private val indent: Int) : LeadingMarginSpan {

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
    }

    /**
     * Returned for first and wrapped lines alike.
     */
    override fun getLeadingMargin(first: Boolean): Int {
        return indent
    }
}
