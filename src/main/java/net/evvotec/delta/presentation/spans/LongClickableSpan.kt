/*
 * A ClickableSpan that also handles a long press, given the widget and its own offsets.
 */
package net.evvotec.delta.presentation.spans

import android.text.style.ClickableSpan
import android.widget.TextView

abstract class LongClickableSpan : ClickableSpan() {

    abstract fun onLongClick(widget: TextView, start: Int, end: Int)
}
