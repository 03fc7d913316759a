/*
 * A TextView that, after the normal measure pass, narrows its width to its widest wrapped line
 * plus its start and end padding. This removes the empty space left beside text that wraps inside
 * a wider limit.
 */
package net.evvotec.anymeeting.meeting.ui.features.common.widgets

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.ceil

class WrappedTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(
    context, attrs, android.R.attr.textViewStyle
) {

    // Shrinks the measured width to the widest laid-out line
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The Layout built by super.onMeasure supplies the width of each line.
        val layout: Layout = layout
        var maxLineWidth = 0f
        for (i in 0 until layout.lineCount) {
            maxLineWidth = layout.getLineWidth(i).coerceAtLeast(maxLineWidth)
        }
        // For example, a widest line of 120.3px with 8px padding on each side gives 121 + 16 =
        // 137.
        val targetWidth = ceil(maxLineWidth).toInt() + paddingStart + paddingEnd
        // The height measured by super is kept unchanged.
        val height = measuredHeight
        setMeasuredDimension(targetWidth, height)
    }
}
