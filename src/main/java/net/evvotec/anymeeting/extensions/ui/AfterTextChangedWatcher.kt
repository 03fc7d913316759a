/*
 * A TextWatcher that passes the edited text to a callback after each change and ignores the other
 * two callbacks.
 */
package net.evvotec.anymeeting.extensions.ui

import android.text.Editable
import android.text.TextWatcher

/**
 * Implements [TextWatcher] to low boilerplate cost;
 */

class AfterTextChangedWatcher(private val afterTextChanged: (String) -> Unit) : TextWatcher {
    /**
     * A null Editable reaches the callback as the string "null".
     */
    override fun afterTextChanged(p0: Editable?) = afterTextChanged(p0.toString())

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
}
