/*
 * Holds one emoji cell's binding and the reactions popup that EmojiListAdapter calls when the
 * cell's image is tapped.
 */
package net.evvotec.anymeeting.meeting.ui.features.chat.features.emoji.view

import androidx.recyclerview.widget.RecyclerView
import net.evvotec.anymeeting.meeting.databinding.ListItemEmojiBinding
import net.evvotec.anymeeting.meeting.ui.features.pager.view.ReactionsPopup

internal class EmojiViewHolder(
    val binding: ListItemEmojiBinding,
    val listener: ReactionsPopup
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
