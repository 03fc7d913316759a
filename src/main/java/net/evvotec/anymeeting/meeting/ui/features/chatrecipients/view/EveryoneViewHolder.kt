/*
 * Holds a chat recipient row binding and the fragment listener, with no bind logic of its own. The
 * binding is public, so code outside can set up the row.
 */
package net.evvotec.anymeeting.meeting.ui.features.chatrecipients.view

import androidx.recyclerview.widget.RecyclerView
import net.evvotec.anymeeting.meeting.databinding.ListItemChatRecipientBinding
import net.evvotec.anymeeting.meeting.ui.features.chatrecipients.MeetingChatRecipientsFragment

class EveryoneViewHolder(
    val binding: ListItemChatRecipientBinding,
    private val listener: MeetingChatRecipientsFragment
) : RecyclerView.ViewHolder(binding.root)
