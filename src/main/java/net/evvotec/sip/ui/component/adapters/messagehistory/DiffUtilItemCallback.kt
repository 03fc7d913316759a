/*
 * Compares two lists of company SMS items for DiffUtil, matching items by full equality. For a
 * changed pair it builds a Bundle holding only the differing counter, description and time, read
 * by CompanySmsItemAdapter's payload bind.
 */
package net.evvotec.sip.ui.component.adapters.messagehistory

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import net.evvotec.sip.ui.mvp.model.chat.CompanySmsItemUi

class DiffUtilItemCallback(
    private val oldItems: List<CompanySmsItemUi>,
    private val newItems: List<CompanySmsItemUi>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    // Do on diff background thread!!!
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldItems[oldItemPosition] == newItems[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = true

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        // The Bundle is created lazily on the first difference, so isInitialized shows whether
        // anything changed. For example, unreadCount going from 2 to 5 with nothing else changed
        // yields only ARG_COUNTER = 5, and no difference yields null.
        val payLoad = lazy { Bundle() }
        if (old.unreadCount != new.unreadCount) {
            payLoad.value.putInt(ARG_COUNTER, new.unreadCount)
        }
        if (old.description != new.description)
            payLoad.value.putString(ARG_DESCRIPTION, new.description)
        // A time that becomes null is not written, so the row keeps its previous subtitle.
        if (old.lastMessageTime != new.lastMessageTime && new.lastMessageTime != null)
            payLoad.value.putLong(ARG_TIME, new.lastMessageTime)
        return if (payLoad.isInitialized()) payLoad.value else null
    }

    companion object {

        const val ARG_COUNTER = "ARG_COUNTER"

        const val ARG_DESCRIPTION = "ARG_DESCRIPTION"

        const val ARG_TIME = "ARG_TIME"
    }
}
