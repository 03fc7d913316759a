/*
 * One-shot layout listener that shortens a TextView's text when it has more lines than maxLines.
 * The shortened text ends with an ellipsis, a no-break space and the given suffix on the last
 * allowed line, and that tail becomes an EllipsizeClickSpan that restores the full text. It then
 * removes itself and runs the callback.
 */
package net.evvotec.sip.ui.fragments.channels

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import net.evvotec.sip.ui.component.util.ContextUtils

class EllipsizeLayoutListener(
    private val textView: TextView,
    private val text: String,
    private val callback: () -> Unit
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        with(textView) {
            // Inside with(textView), a bare text is the TextView's text, so the class's suffix has
            // to be qualified with this@EllipsizeLayoutListener.
            val origText = text.toString()
            val spannableString = if (layout.lineCount > maxLines) {
                val end = "\u2026\u00a0" + this@EllipsizeLayoutListener.text
                val endWidth = layout.paint.measureText(end)
                // The first guess is the character offset on the last allowed line where the
                // remaining width still leaves room for the suffix. With maxLines 3 that is line
                // index 2.
                val availableSpace = layout.getLineWidth(maxLines - 1) - endWidth
                var startIndex = layout.getOffsetForHorizontal(maxLines - 1, availableSpace)

                var newOrigText = ""

                // Shortens the text until it fits into maxLines together with the suffix
                while (true) {
                    newOrigText = "${origText.substring(0, startIndex)}$end"
                    val lineCount = StaticLayout.Builder
                        .obtain(newOrigText, 0, newOrigText.length, layout.paint, layout.width)
                        .build().lineCount
                    val previousIndex = startIndex - 1
                    if (lineCount <= maxLines || previousIndex <= 0) {
                        break
                    }
                    startIndex = previousIndex
                }

                val color = ContextUtils.resolveColorAttr(context, 2130970368)
                SpannableStringBuilder(newOrigText).also {
                    // The span covers the text from startIndex to the end, which is the ellipsis
                    // plus the suffix. The full text given to the span is the view's text before
                    // shortening.
                    it.setSpan(
                        EllipsizeClickSpan(color, it, this, text.toString()),
                        startIndex,
                        newOrigText.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // ClickableSpan only gets taps when the TextView has a LinkMovementMethod.
                    movementMethod = LinkMovementMethod()
                    isClickable = true
                    isFocusable = true
                }
            } else {
                ""
            }
            // Removed before the text is set, so the relayout that setting text causes does not
            // run this again. Each registration runs once.
            removeOnLayoutChangeListener(this@EllipsizeLayoutListener)
            // The text is non-empty only when shortening happened, and it is applied only while
            // the view is attached.
            if (spannableString.isNotEmpty() && isAttachedToWindow) {
                text = spannableString
            }
            // The callback runs even when no shortening was needed.
            callback.invoke()
        }
    }
}
