/*
 * Shows the chat recipient list, whose first row is always a fixed "everyone" entry followed by
 * the supplied recipients. Assigning recipients rebuilds the merged items list and rebinds every
 * row. The view type comes from each item's class. Both view types inflate the same row layout:
 * the adapter fills the everyone row itself, and attendee rows are handed to
 * ChatRecipientViewHolder. A tap on the everyone row calls back into the owning fragment.
 */
package net.evvotec.anymeeting.meeting.ui.features.chatrecipients

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.databinding.ListItemChatRecipientBinding
import net.evvotec.anymeeting.meeting.domain.model.chat.ChatRecipient
import net.evvotec.anymeeting.meeting.ui.features.attendeelist.model.AttendeeItem
import net.evvotec.anymeeting.meeting.ui.features.chatrecipients.model.EveryoneItem
import net.evvotec.anymeeting.meeting.ui.features.chatrecipients.view.ChatRecipientViewHolder
import net.evvotec.anymeeting.meeting.ui.features.chatrecipients.view.EveryoneViewHolder

class ChatRecipientListAdapter(
    private val fragment: MeetingChatRecipientsFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every assignment puts EveryoneItem in front of the new list, so two attendees give three
     * rows. Because no diff is computed, all rows are rebound.
     */
    var recipients: List<Any> = emptyList()
        set(value) {
            field = value
            items = createItemsMergedList()
            notifyDataSetChanged()
        }

    /**
     * The initializer only copies the empty starting list; the init block replaces it at once
     * through the recipients setter.
     */
    var items: List<Any> = recipients

    init {
        // Row ids come from getItemId, so equal items get the same id. This call is made here,
        // before the adapter can be attached to a RecyclerView.
        setHasStableIds(true)
        // builds the initial list holding only the "everyone" entry
        recipients = emptyList()
    }

    private fun createItemsMergedList(): List<Any> {
        return arrayListOf(
            EveryoneItem(),
            *recipients.toTypedArray()
        )
    }

    override fun getItemCount(): Int = items.size

    /**
     * The id is the item's hashCode; a position outside the list gives 0.
     */
    override fun getItemId(position: Int): Long = items.getOrNull(position)?.hashCode()?.toLong() ?: 0L

    override fun getItemViewType(position: Int): Int {
        // Anything that is not an AttendeeItem, including a missing item, is shown as an everyone
        // row.
        return when (items.getOrNull(position)) {
            is EveryoneItem -> ViewType.EVERYONE
            is AttendeeItem -> ViewType.ATTENDEE
            else -> ViewType.EVERYONE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items.getOrNull(position)
        when (holder) {
            is EveryoneViewHolder -> {
                holder.binding.apply {
                    // The everyone row reuses the attendee layout, so the name and status views
                    // are hidden and a fixed avatar and subtitle are set.
                    avatar.setImageResource(R.drawable.ic_group_avatar)
                    subtitleText.setText(R.string.meeting_chat_recipients_everyone_subtitile)
                    statusIcon.visibility = View.GONE
                    nameText.visibility = View.GONE
                    root.setOnClickListener {
                        fragment.onEveryoneClick()
                    }
                }
            }
            is ChatRecipientViewHolder -> {
                // The safe cast passes null to bind when the item at this position is not an
                // AttendeeItem.
                holder.bind(item as? AttendeeItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only ATTENDEE gets a ChatRecipientViewHolder; every other value falls back to
        // EveryoneViewHolder.
        return when (viewType) {
            ViewType.ATTENDEE -> ChatRecipientViewHolder(
                ListItemChatRecipientBinding.inflate(inflater, parent, false), fragment
            )
            else -> EveryoneViewHolder(
                ListItemChatRecipientBinding.inflate(inflater, parent, false), fragment
            )
        }
    }

    /**
     * These values are returned by getItemViewType and come back as viewType in
     * onCreateViewHolder.
     */
    private object ViewType {
        const val EVERYONE = 0
        const val ATTENDEE = 1
    }

    /**
     * MeetingChatRecipientsFragment implements this interface and is the fragment passed to the
     * adapter.
     */
    interface Listener {
        fun onAttendeeClick(recipient: ChatRecipient)
        fun onEveryoneClick()
    }
}
