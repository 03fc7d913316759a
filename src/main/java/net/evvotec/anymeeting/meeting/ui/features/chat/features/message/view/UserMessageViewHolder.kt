/*
 * Holds the view binding of a user chat message row, along with the date formatter and the list
 * adapter it was built with, for code that fills the row.
 */
package net.evvotec.anymeeting.meeting.ui.features.chat.features.message.view

import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormat
import net.evvotec.anymeeting.meeting.databinding.ListItemUserChatMessageBinding
import net.evvotec.anymeeting.meeting.ui.features.chat.features.message.ChatMessageListAdapter

class UserMessageViewHolder(
    val binding: ListItemUserChatMessageBinding,
    val dateFormat: DateFormat,
    val adapter: ChatMessageListAdapter
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        val viewType = 0
    }
}
