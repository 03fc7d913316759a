/*
 * Forwards a check change to the delegate only after a touch has set userTouched, clearing the
 * flag each time; changes made without a touch are dropped.
 */
package net.evvotec.anymeeting.extensions.ui

import android.widget.CompoundButton

class UserCheckedChangeListener(
    private val delegate: CompoundButton.OnCheckedChangeListener
) : CompoundButton.OnCheckedChangeListener {

    var userTouched = false

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (userTouched) {
            userTouched = false
            delegate.onCheckedChanged(buttonView, isChecked)
        }
    }
}
