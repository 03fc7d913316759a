/*
 * Clickable span that also takes long presses, with its start and end offsets.
 */
package net.evvotec.sip.ui.component.spannables

import android.text.style.ClickableSpan
import android.view.View

abstract class LongClickableSpan : ClickableSpan() {

    abstract fun onLongClick(view: View, start: Int, end: Int)
}
