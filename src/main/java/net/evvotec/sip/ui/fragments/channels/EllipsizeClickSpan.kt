/*
 * Clickable "show more" span: a tap clears all spans from the shortened builder, then puts the
 * full text back on the TextView with no line limit. updateDrawState draws the span in the given
 * color.
 */
package net.evvotec.sip.ui.fragments.channels

import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

class EllipsizeClickSpan(
    private val textColor: Int,
    private val spannable: SpannableStringBuilder,
    private val textView: TextView,
    private val fullText: String
) : ClickableSpan() {

    override fun onClick(widget: View) {
        spannable.clearSpans()
        textView.apply {
            maxLines = Int.MAX_VALUE
            text = fullText
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = textColor
    }
}
