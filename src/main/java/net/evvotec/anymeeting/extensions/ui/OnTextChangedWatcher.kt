/*
 * A TextWatcher that passes the text to a callback on every change and ignores the before and
 * after callbacks.
 */
package net.evvotec.anymeeting.extensions.ui

import android.text.Editable
import android.text.TextWatcher

/**
 * Implements [TextWatcher] to low boilerplate cost;
 */

class OnTextChangedWatcher(private val afterTextChanged: (String) -> Unit) : TextWatcher {
    override fun afterTextChanged(p0: Editable?) {}

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        // Runs from onTextChanged, so the callback sees the text before afterTextChanged is
        // called; null text arrives as "null".
        afterTextChanged(p0.toString())
    }
}
