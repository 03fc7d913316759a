/*
 * Holds the view binding of an undelivered user chat message row, whose root becomes the item
 * view.
 */
package net.evvotec.anymeeting.meeting.ui.features.chat.features.message.view

import androidx.recyclerview.widget.RecyclerView
import net.evvotec.anymeeting.meeting.databinding.ListItemUserUndeliveredChatMessageBinding

class UserUndeliveredMessageViewHolder(
    val binding: ListItemUserUndeliveredChatMessageBinding
) : RecyclerView.ViewHolder(binding.root)
