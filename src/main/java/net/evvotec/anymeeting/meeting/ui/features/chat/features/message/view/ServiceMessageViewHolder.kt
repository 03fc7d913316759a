/*
 * Holds the view binding of a service chat message row; the item view is that binding's root.
 */
package net.evvotec.anymeeting.meeting.ui.features.chat.features.message.view

import androidx.recyclerview.widget.RecyclerView
import net.evvotec.anymeeting.meeting.databinding.ListItemServiceChatMessageBinding

class ServiceMessageViewHolder(
    val binding: ListItemServiceChatMessageBinding
) : RecyclerView.ViewHolder(binding.root)
