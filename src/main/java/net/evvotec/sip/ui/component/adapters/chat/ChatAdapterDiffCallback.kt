/*
 * Tells DiffUtil how two chat item lists differ when both are shown between the same number of
 * header and footer rows. Each adapter position is shifted by headerCount into the item lists.
 * Header and footer positions are never reported as the same item or the same contents. Contents
 * also compare each item's status, looked up in the old and new ChatMessageStatuses, so a status
 * change alone makes the row rebind.
 */
package net.evvotec.sip.ui.component.adapters.chat

import androidx.recyclerview.widget.DiffUtil
import net.evvotec.sip.ui.mvp.model.chat.ChatItem
import net.evvotec.sip.ui.mvp.model.chat.ChatMessageStatuses

class ChatAdapterDiffCallback(
    private val oldStatuses: ChatMessageStatuses,
    private val newStatuses: ChatMessageStatuses,
    private val oldItems: ArrayList<ChatItem>,
    private val newItems: List<ChatItem>,
    private val headerCount: Int,
    private val footerCount: Int
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldItems.size + headerCount + footerCount

    override fun getNewListSize() = newItems.size + headerCount + footerCount

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // With headerCount 2, adapter position 2 maps to item 0, while positions 0 and 1 give
        // negative indices and take the false branch below.
        val oldPosition = oldItemPosition - headerCount
        val newPosition = newItemPosition - headerCount
        if (oldPosition < 0 || oldPosition >= oldItems.size ||
            newPosition < 0 || newPosition >= newItems.size
        ) {
            return false
        }
        // Identity rests on the id alone; every other field is checked in areContentsTheSame.
        return oldItems[oldPosition].id == newItems[newPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldPosition = oldItemPosition - headerCount
        val newPosition = newItemPosition - headerCount
        if (oldPosition < 0 || oldPosition >= oldItems.size ||
            newPosition < 0 || newPosition >= newItems.size
        ) {
            return false
        }

        val old = oldItems[oldPosition]
        val new = newItems[newPosition]
        return old.isContentEqual(new) &&
                old.itemType == new.itemType &&
                old.messageSubType == new.messageSubType &&
                old.chatSubType == new.chatSubType &&
                old.actorJid == new.actorJid &&
                old.updateState == new.updateState &&
                old.timestamp == new.timestamp &&
                old.contacts == new.contacts &&
                oldStatuses.getStatus(old.timestamp, old.id) == newStatuses.getStatus(new.timestamp, new.id)
    }
}
