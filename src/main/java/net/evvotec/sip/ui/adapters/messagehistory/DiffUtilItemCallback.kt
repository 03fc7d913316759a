/*
 * Compares two snapshots of company SMS items for DiffUtil. Every pair counts as the same item,
 * and contents are compared by equality. For a changed pair it builds a Bundle with only the
 * counter, description and time values that differ.
 */
package net.evvotec.sip.ui.adapters.messagehistory

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import net.evvotec.sip.ui.mvp.model.chat.CompanySmsItemUi

class DiffUtilItemCallback(
    private val oldItems: List<CompanySmsItemUi>,
    private val newItems: List<CompanySmsItemUi>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = true

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        // The Bundle is created lazily, so null comes back when none of the three fields differ.
        // For example, a counter going from 2 to 5 yields only ARG_COUNTER = 5, while a change of
        // name alone yields null and a full rebind.
        val payload = lazy { Bundle() }

        if (oldItem.counter != newItem.counter) {
            payload.value.putInt(ARG_COUNTER, newItem.counter)
        }
        if (oldItem.description != newItem.description) {
            payload.value.putString(ARG_DESCRIPTION, newItem.description)
        }
        // A time that became null is left out, so a payload never clears the shown time.
        if (oldItem.time != newItem.time && newItem.time != null) {
            payload.value.putLong(ARG_TIME, newItem.time)
        }

        return if (payload.isInitialized()) payload.value else null
    }

    companion object {
        const val ARG_COUNTER = "ARG_COUNTER"
        const val ARG_DESCRIPTION = "ARG_DESCRIPTION"
        const val ARG_TIME = "ARG_TIME"
    }
}
