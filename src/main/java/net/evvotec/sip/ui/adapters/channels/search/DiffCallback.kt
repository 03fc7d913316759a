/*
 * Compares found-channel items for DiffUtil by plain equality, so any changed field makes an item
 * count as removed and re-added rather than updated.
 */
package net.evvotec.sip.ui.adapters.channels.search

import androidx.recyclerview.widget.DiffUtil
import net.evvotec.sip.ui.mvp.model.chat.search.UiFoundChannelItem

private class DiffCallback : DiffUtil.ItemCallback<UiFoundChannelItem>() {
    override fun areItemsTheSame(oldItem: UiFoundChannelItem, newItem: UiFoundChannelItem) =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: UiFoundChannelItem, newItem: UiFoundChannelItem) =
        oldItem == newItem
}
