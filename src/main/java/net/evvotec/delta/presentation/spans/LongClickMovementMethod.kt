/*
 * Sends touches on a TextView through a gesture detector, which takes the place of
 * LinkMovementMethod's own touch handling. onTouchEvent must run first on each event, because it
 * stores the widget and buffer that the detector's callbacks read. Both callbacks turn the touch
 * point into a text offset with getSpansAtPoint and act on the first matching span found there.
 */
package net.evvotec.delta.presentation.spans

import android.content.Context
import android.text.Spannable
import android.text.style.ClickableSpan
import android.text.method.LinkMovementMethod
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.TextView
import androidx.core.view.GestureDetectorCompat

class LongClickMovementMethod(context: Context) : LinkMovementMethod() {

    /**
     * Holds the last widget passed to onTouchEvent. It stays null until the first touch, and until
     * then the callbacks do nothing.
     */
    private var widget: TextView? = null
    private var buffer: Spannable? = null

    /**
     * The gesture callbacks get only the event, so the widget and buffer are kept here for them.
     * The detector's result replaces LinkMovementMethod's own handling. A tap clicks any
     * ClickableSpan, links included; a long press only a LongClickableSpan.
     */
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        this.widget = widget
        this.buffer = buffer
        return gestureDetector.onTouchEvent(event)
    }

    private val gestureDetector: GestureDetectorCompat =
        GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {

            override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
                widget?.let { widget ->
                    val spans = getSpansAtPoint(event, widget, ClickableSpan::class.java)
                    // No span under the finger, or no stored buffer yet, leaves the tap unhandled.
                    if (spans.isNullOrEmpty()) {
                        return false
                    }
                    // When spans overlap, only the first one returned by getSpans gets the click.
                    spans[0].onClick(widget)
                    return true
                }
                return false
            }

            override fun onLongPress(event: MotionEvent) {
                widget?.let { widget ->
                    getSpansAtPoint(event, widget, LongClickableSpan::class.java).also {
                        // This returns from onLongPress itself, so a press with no span under it
                        // does nothing.
                        if (it.isNullOrEmpty()) return
                        buffer.let { buffer ->
                            with(buffer ?: return) {
                                // The span's offsets are read from the stored buffer, so
                                // onLongClick gets the exact range the span covers.
                                it[0].onLongClick(widget, getSpanStart(it[0]), getSpanEnd(it[0]))
                            }
                        }
                    }
                }
            }

            private fun <T : Any> getSpansAtPoint(
                event: MotionEvent,
                widget: TextView,
                type: Class<T>
            ): Array<T>? {
                val x = event.x.toInt()
                val y = event.y.toInt()

                // Converts view coordinates to layout coordinates. A touch at x 120 with 16 px of
                // total left padding and no scroll gives 104.
                val modifiedX = x - widget.totalPaddingLeft
                val modifiedY = y - widget.totalPaddingTop

                val clickedX = modifiedX + widget.scrollX
                val clickedY = modifiedY + widget.scrollY
                val layout = widget.layout
                // The result is null until onTouchEvent has stored a buffer, or when the
                // point lies outside the text of its line.
                val line = layout.getLineForVertical(clickedY)
                // getLineForVertical gives the last line for a point below the text, so the bottom
                // check catches touches under the final line.
                if (clickedY > layout.getLineBottom(line) ||
                    clickedX < layout.getLineLeft(line) ||
                    clickedX > layout.getLineRight(line)
                ) return null
                // Querying an empty range at the offset returns spans that touch that position.
                return layout.getOffsetForHorizontal(
                    line,
                    clickedX.toFloat()
                ).let { buffer?.getSpans(it, it, type) }
            }

        })

}
