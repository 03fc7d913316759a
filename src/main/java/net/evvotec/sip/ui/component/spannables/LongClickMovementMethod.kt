/*
 * Handles touches on a TextView's spanned text only through a gesture detector, not through the
 * link movement method's own handling. A long press calls onLongClick on the first
 * LongClickableSpan under the finger, with that span's start and end. A confirmed single tap calls
 * onClick on the first ClickableSpan there. onTouchEvent stores the widget and buffer last
 * touched, and the gesture callbacks and span lookup read them, so it must run before those
 * callbacks fire.
 */
package net.evvotec.sip.ui.component.spannables

import android.content.Context
import android.text.Spannable
import android.text.style.ClickableSpan
import android.text.method.LinkMovementMethod
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.TextView
import androidx.core.view.GestureDetectorCompat

internal class LongClickMovementMethod(context: Context) : LinkMovementMethod() {

    /**
     * Set on each onTouchEvent; while it is null, gestures do nothing.
     */
    var widget: TextView? = null
    var buffer: Spannable? = null

    private val gestureDetector = GestureDetectorCompat(
        context,
        object : GestureDetector.SimpleOnGestureListener() {

            override fun onLongPress(event: MotionEvent) {
                widget?.let { widget ->
                    getSpansAt(event, widget, LongClickableSpan::class.java)?.let { spans ->
                        if (spans.isNotEmpty()) {
                            buffer?.let { buffer ->
                                spans[0].onLongClick(widget, buffer.getSpanStart(spans[0]), buffer.getSpanEnd(spans[0]))
                            }
                        }
                    }
                }
            }

            // Fires only after the double-tap timeout passes; any clickable span, links included,
            // gets the tap. Returns false when no span is under the tap.
            override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
                return widget?.let { widget ->
                    getSpansAt(event, widget, ClickableSpan::class.java)?.let { spans ->
                        if (spans.isNotEmpty()) {
                            spans[0].onClick(widget)
                            true
                        } else
                            false
                    }
                } ?: false
            }
        }
    )

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        this.widget = widget
        this.buffer = buffer
        return gestureDetector.onTouchEvent(event)
    }

    /**
     * Turns view coordinates into layout coordinates by removing padding and adding scroll, e.g.
     * touch x 120, left padding 20 and scrollX 0 give 100. Spans come from the stored buffer, not
     * from the widget's text, and a null buffer gives null.
     */
    private fun <T : Any> getSpansAt(event: MotionEvent, widget: TextView, type: Class<T>): Array<out T>? {
        val x = event.x.toInt()
        val y = event.y.toInt()

        val scrollX = x - widget.totalPaddingLeft + widget.scrollX
        val scrollY = y - widget.totalPaddingTop + widget.scrollY

        val layout = widget.layout
        val line = layout.getLineForVertical(scrollY)
        // A point outside the text of its line touches no span.
        if (scrollY > layout.getLineBottom(line) ||
            scrollX < layout.getLineLeft(line) ||
            scrollX > layout.getLineRight(line)
        ) return null
        val offset = layout.getOffsetForHorizontal(line, scrollX.toFloat())

        return buffer?.getSpans(offset, offset, type)
    }
}
