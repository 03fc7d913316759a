/*
 * Forwards each check change on the hunt group switch to the holder's own checked listener, then
 * makes the holder's enabled switch non-clickable.
 */
package net.evvotec.sip.ui.component.adapters

import android.widget.CompoundButton

class HuntGroupCheckListener(
    private val holder: HuntGroupsAdapter.ViewHolder
): CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        holder.checkedListener.onCheckedChanged(buttonView, isChecked)
        holder.binding.enabledSwitch.isClickable = false
    }
}
