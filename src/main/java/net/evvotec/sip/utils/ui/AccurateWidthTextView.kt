/*
 * Text view that shrinks its measured width to its widest actual line. This applies only when the
 * text wraps to two or more lines under an AT_MOST width, and it removes the blank space the
 * layout leaves beside shorter wrapped lines.
 */
package net.evvotec.sip.utils.ui

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.ceil
import kotlin.math.max

class AccurateWidthTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Limited to AT_MOST and multiline text; EXACTLY widths must be kept as given, and the
        // layout must exist before its lines can be read.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST
            && layout != null && layout.lineCount >= 2
        ) {
            val textLayout: Layout = layout
            val lines = textLayout.lineCount
            var textRealMaxWidth = 0f

            for (n in 0 until lines) {
                textRealMaxWidth = max(textRealMaxWidth, textLayout.getLineWidth(n))
            }

            val maxLineWidth = ceil(textRealMaxWidth).toInt()
            // Example: layout width 300 and a widest line of 241.3, rounded up to 242, give delta
            // 58 off the measured width; padding stays because it lies outside the layout width.
            val delta = layout.width - maxLineWidth
            setMeasuredDimension(measuredWidth - delta, measuredHeight)
        }
    }
}
