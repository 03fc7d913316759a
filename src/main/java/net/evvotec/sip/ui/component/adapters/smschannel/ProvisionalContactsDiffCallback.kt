/*
 * Tells DiffUtil how two lists of provisional contacts differ: an item counts as the same when the
 * two entries are equal by equals.
 */
package net.evvotec.sip.ui.component.adapters.smschannel

import androidx.recyclerview.widget.DiffUtil
import net.evvotec.sip.domain.model.smschannel.ProvisionalSmsChannelContact

class ProvisionalContactsDiffCallback(
    private val oldList: ArrayList<ProvisionalSmsChannelContact>,
    private val newList: ArrayList<ProvisionalSmsChannelContact>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]

    /**
     * This repeats the equality test, so a pair passes only if it is equal and its displayName and
     * lookupKey also match. A changed name on an otherwise equal contact is reported as a content
     * change.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition] &&
            oldList[oldItemPosition].displayName == newList[newItemPosition].displayName &&
            oldList[oldItemPosition].lookupKey == newList[newItemPosition].lookupKey
}
