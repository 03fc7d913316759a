/*
 * Makes a TextView's links respond to touch. Mode 0 installs the standard link movement method
 * unless a LongClickMovementMethod is already set. Any other mode always installs a new
 * LongClickMovementMethod.
 */
package app.ui.text

import android.text.method.LinkMovementMethod
import android.widget.TextView
import net.evvotec.sip.ui.component.spannables.LongClickMovementMethod

class TextViewLinkSetter(private val mode: Int) : Function1<TextView, Unit> {
    override fun invoke(txtMessage: TextView) {
        if (mode == 0) {
            // An existing long-click method is kept rather than replaced.
            if (txtMessage.movementMethod !is LongClickMovementMethod) {
                txtMessage.movementMethod = LinkMovementMethod.getInstance()
            }
            txtMessage.isClickable = true
            txtMessage.isFocusable = true
        } else {
            val context = txtMessage.context
            txtMessage.movementMethod = LongClickMovementMethod(context)
            txtMessage.isClickable = true
            txtMessage.isFocusable = true
        }
    }
}
