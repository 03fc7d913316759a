/*
 * Lets ListAdapter diff found-channel lists by comparing items with == for both identity and
 * contents, so two items count as the same row only when they are equal.
 */
package net.evvotec.sip.ui.component.adapters.channels.search

import androidx.recyclerview.widget.DiffUtil
import net.evvotec.sip.ui.mvp.model.chat.search.UiFoundChannelItem

internal class DiffCallback : DiffUtil.ItemCallback<UiFoundChannelItem>() {
    override fun areItemsTheSame(
        oldItem: UiFoundChannelItem,
        newItem: UiFoundChannelItem
    ) = oldItem == newItem

    override fun areContentsTheSame(
        oldItem: UiFoundChannelItem,
        newItem: UiFoundChannelItem
    ) = oldItem == newItem
}
