/*
 * Tells DiffUtil how two contact lists differ when both sit between the adapter's header and
 * footer rows, reading headerCount and footerCount from the adapter at each call. A header row
 * matches only the header at the same position. Footer rows match by their offset from the end of
 * their own list. Two contacts are the same item when their display names and details have equal
 * text and span layout, and have the same contents only when the contacts are equal.
 */
package net.evvotec.sip.ui.component.adapters.chat

import androidx.recyclerview.widget.DiffUtil
import net.evvotec.sip.ui.mvp.model.chat.UiChannelContact

class ContactsDiffCallback(
    private val oldContacts: ArrayList<UiChannelContact>,
    private val adapter: ChatContactsBaseAdapter<*>,
    private val newContacts: ArrayList<UiChannelContact>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldContacts.size + adapter.headerCount + adapter.footerCount

    override fun getNewListSize() = newContacts.size + adapter.headerCount + adapter.footerCount

    /**
     * Example with headerCount 1, footerCount 1, 3 old and 4 new contacts: old footer position 4
     * has offset 4-3-1 = 0, so it matches new position 5, whose offset is 5-4-1 = 0.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Header handling
        if (adapter.headerCount > 0) {
            if (oldItemPosition < adapter.headerCount) {
                return oldItemPosition == newItemPosition
            }
            if (newItemPosition < adapter.headerCount) {
                // A new header row never matches an old contact or footer.
                return false
            }
        }

        // Footer handling
        if (adapter.footerCount > 0) {
            if (oldItemPosition >= oldContacts.size + adapter.headerCount) {
                return oldItemPosition - oldContacts.size - adapter.headerCount ==
                        newItemPosition - newContacts.size - adapter.headerCount
            }
            if (newItemPosition >= newContacts.size + adapter.headerCount) {
                // A new footer row never matches an old contact.
                return false
            }
        }

        val old = oldContacts[oldItemPosition - adapter.headerCount]
        val new = newContacts[newItemPosition - adapter.headerCount]
        // Identity rests on the displayed texts, so a contact whose name or details change counts
        // as a removal plus an insertion, not as a change.
        return old.displayName haveSameTextAndSpans new.displayName &&
                old.details haveSameTextAndSpans new.details
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Header handling
        if (adapter.headerCount > 0) {
            if (oldItemPosition < adapter.headerCount) {
                return oldItemPosition == newItemPosition
            }
            if (newItemPosition < adapter.headerCount) {
                return false
            }
        }

        // Footer handling
        if (adapter.footerCount > 0) {
            if (oldItemPosition >= oldContacts.size + adapter.headerCount) {
                return oldItemPosition - oldContacts.size - adapter.headerCount ==
                        newItemPosition - newContacts.size - adapter.headerCount
            }
            if (newItemPosition >= newContacts.size + adapter.headerCount) {
                return false
            }
        }

        val old = oldContacts[oldItemPosition - adapter.headerCount]
        val new = newContacts[newItemPosition - adapter.headerCount]
        // Relies on UiChannelContact's equals, so any field it compares triggers a rebind.
        return old == new
    }
}
