package net.evvotec.sip.utils.extensions

import android.text.TextPaint
import android.text.style.UnderlineSpan

/**
 * Underline span that switches underlining off and leaves the text's other paint settings
 * untouched.
 */
class HrefUnderlineSpan : UnderlineSpan() {

    override fun updateDrawState(tp: TextPaint) {
        tp.isUnderlineText = false
    }
}
