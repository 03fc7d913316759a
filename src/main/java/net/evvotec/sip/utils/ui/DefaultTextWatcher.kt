/*
 * Gives a TextWatcher whose three callbacks do nothing and are final, so subclasses cannot
 * override them.
 */
package net.evvotec.sip.utils.ui

import android.text.Editable
import android.text.TextWatcher

open class DefaultTextWatcher: TextWatcher {
    final override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // nothing
    }

    final override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // nothing
    }

    final override fun afterTextChanged(s: Editable) {
        // nothing
    }
}
