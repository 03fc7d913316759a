/*
 * Tells DiffUtil how a chat list with header and footer rows changed, using the old and new
 * message items and the status list that belongs to each side. Adapter positions are shifted by
 * headerCount to reach item indices, and any position outside the items counts as neither the same
 * item nor the same content.
 */
package net.evvotec.sip.ui.adapters.chat

import androidx.recyclerview.widget.DiffUtil
import net.evvotec.sip.ui.mvp.model.chat.ChatItem
import net.evvotec.sip.ui.mvp.model.chat.ChatMessageStatusList

class ChatAdapterDiffCallback(
    private val oldStatuses: ChatMessageStatusList,
    private val newStatuses: ChatMessageStatusList,
    private val oldItems: ArrayList<ChatItem>,
    private val newItems: List<ChatItem>,
    private val headerCount: Int,
    private val footerCount: Int
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        // Header and footer rows are counted in both sizes so that DiffUtil positions match
        // adapter positions.
        return oldItems.size + headerCount + footerCount
    }

    override fun getNewListSize(): Int {
        return newItems.size + headerCount + footerCount
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // With headerCount 1, position 0 gives index -1, so a header row is never matched; a
        // footer row gives an index past the end and fails the same way.
        val oldIndex = oldItemPosition - headerCount
        val newIndex = newItemPosition - headerCount
        return oldIndex in oldItems.indices
                && newIndex in newItems.indices
                && oldItems[oldIndex].id == newItems[newIndex].id

    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldIndex = oldItemPosition - headerCount
        val newIndex = newItemPosition - headerCount
        // If safety check fails then contents is not the same
        if (oldIndex !in oldItems.indices
            || newIndex !in newItems.indices
        ) {
            return false
        }
        val oldItem = oldItems[oldIndex]
        val newItem = newItems[newIndex]

        // Each side resolves its status from its own status list, so a status change alone marks
        // the row as changed even when the item content is equal.
        return (oldItem.hasSameContent(newItem)) &&
                (oldItem.isFirstInGroup() == newItem.isFirstInGroup()) &&
                (oldItem.isLastInGroup() == newItem.isLastInGroup()) &&
                (oldItem.isSelected() == newItem.isSelected()) &&
                (oldItem.getDisplayText() == newItem.getDisplayText()) &&
                (oldItem.isEdited() == newItem.isEdited()) &&
                (oldItem.reaction == newItem.reaction) &&
                (oldItem.readBy == newItem.readBy) &&
                (oldStatuses.resolveStatus(
                    oldItem.reaction,
                    oldItem.id,
                    oldItem.isOutgoing()
                ) == newStatuses.resolveStatus(
                    newItem.reaction,
                    newItem.id,
                    newItem.isOutgoing()
                ))
    }
}
