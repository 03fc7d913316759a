/*
 * Backs the meeting chat history list: delivered messages and pending messages are merged into one
 * reversed list, diffed off the main thread, and each entry is drawn with one of four row layouts.
 * Chat messages next to each other form a group when they share sender, respondent and minute, and
 * the group decides which rows show a header and which show a status. Taps on a name go from the
 * attendant and user view holders into this adapter, which logs an analytics event and passes the
 * tap to `listener`. Callers set `messages` and `pendingMessages` and then call
 * `submitCombinedList`, because nothing is shown until that call.
 */
package net.evvotec.anymeeting.meeting.ui.features.chat.features.message

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import net.evvotec.anymeeting.extensions.ui.loadAvatar
import net.evvotec.anymeeting.janus.data.model.chat.HostDisabledPrivateChat
import net.evvotec.anymeeting.janus.data.model.chat.HostEnabledPrivateChat
import net.evvotec.anymeeting.janus.data.model.chat.HostLockedMeeting
import net.evvotec.anymeeting.janus.data.model.chat.HostUnlockedMeeting
import net.evvotec.anymeeting.janus.data.model.chat.UserMutedEveryone
import net.evvotec.anymeeting.janus.data.model.chat.UserMutedUser
import net.evvotec.anymeeting.meeting.R
import net.evvotec.anymeeting.meeting.databinding.ListItemAttendantChatMessageBinding
import net.evvotec.anymeeting.meeting.databinding.ListItemServiceChatMessageBinding
import net.evvotec.anymeeting.meeting.databinding.ListItemUserChatMessageBinding
import net.evvotec.anymeeting.meeting.databinding.ListItemUserUndeliveredChatMessageBinding
import net.evvotec.anymeeting.meeting.domain.model.chat.ChatMessage
import net.evvotec.anymeeting.meeting.domain.model.chat.ChatRecipient
import net.evvotec.anymeeting.meeting.domain.model.chat.UndeliveredChatMessage
import net.evvotec.anymeeting.meeting.ui.features.chat.features.message.model.GroupPosition
import net.evvotec.anymeeting.meeting.ui.features.chat.features.message.view.AttendantMessageViewHolder
import net.evvotec.anymeeting.meeting.ui.features.chat.features.message.view.ServiceMessageViewHolder
import net.evvotec.anymeeting.meeting.ui.features.chat.features.message.view.UserMessageViewHolder
import net.evvotec.anymeeting.meeting.ui.features.chat.features.message.view.UserUndeliveredMessageViewHolder
import net.evvotec.anymeeting.meeting.ui.features.chat.model.ChatAdapterCallback
import net.evvotec.logger.Analytics

/**
 * The adapter implements `ChatAdapterCallback` itself and gives itself to the view holders, so
 * every recipient tap passes through the `isInteractive` check here before it reaches `listener`.
 */
class ChatMessageListAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ChatAdapterCallback {

    companion object {
        /**
         * The view-type values only need to be distinct. `onCreateViewHolder` sends any value it
         * does not know to the undelivered layout.
         */
        private const val TYPE_USER_MESSAGE = 0
        private const val TYPE_SERVICE_MESSAGE = 3
        private const val TYPE_ATTENDANT_MESSAGE = 2
        private const val TYPE_UNDELIVERED_MESSAGE = 1
    }

    /**
     * Both callbacks use `equals`, so an item is the same as another only when it is equal to it,
     * and an item found to be the same is never seen as changed.
     */
    private val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    })

    /**
     * Gets recipient taps only while `isInteractive` is true, and stays silent when null.
     */
    var listener: ChatAdapterCallback? = null

    /**
     * Used at bind time to make names clickable and again at tap time in `onRecipientClick`.
     * Changing it does not rebind rows that are already shown.
     */
    var isInteractive = false

    /**
     * Delivered items. Assigning a new list has no effect on screen until `submitCombinedList`
     * runs.
     */
    var messages = listOf<Any>()

    /**
     * Starts as the same empty list as `messages`. Its items are appended after `messages` and
     * then the whole list is reversed, so pending items end up at the lowest positions.
     */
    var pendingMessages = messages

    /**
     * Created once with the short time style and the default locale at construction, then shared
     * by every attendant and user view holder.
     */
    private val dateFormatter = DateFormat
        .getTimeInstance(DateFormat.SHORT, Locale.getDefault())

    init {
        // Stable ids come from `getItemId`, which means each id is only as stable as the item's
        // `hashCode`.
        setHasStableIds(true)
    }

    /**
     * The count comes from the list the differ has committed, not from `messages` or
     * `pendingMessages`, which may not have been submitted yet.
     */
    override fun getItemCount(): Int = differ.currentList.size

    /**
     * Positions outside the list give null from `getItem`, so their id is 0.
     */
    override fun getItemId(position: Int): Long = getItem(position)?.hashCode()?.toLong() ?: 0

    /**
     * `isNotification` is tested before `isUserMessage`, so a notification is shown as a service
     * row even when the user flag is also set. Anything that is not a `ChatMessage`, including
     * null, gets the undelivered type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is ChatMessage -> {
                when {
                    item.isNotification -> {
                        TYPE_SERVICE_MESSAGE
                    }
                    item.isUserMessage -> {
                        TYPE_USER_MESSAGE
                    }
                    else -> {
                        TYPE_ATTENDANT_MESSAGE
                    }
                }
            }
            else -> TYPE_UNDELIVERED_MESSAGE
        }
    }

    /**
     * Example: if positions 4, 5 and 6 form one group, position 4 is BOTTOM because only 5 matches
     * it, position 5 is CENTER because both neighbours match, and position 6 is TOP because only 5
     * matches it. A message with no matching neighbour is NONE.
     */
    private fun getGroupPosition(position: Int): GroupPosition {
        var groupPosition = GroupPosition.NONE

        // For the first and last positions, the neighbour index falls outside the list, `getItem`
        // returns null there, and `areInSameGroup` is false.
        if (areInSameGroup(position, position + 1)) {
            groupPosition = GroupPosition.BOTTOM
        }
        // A match with the previous position turns NONE into TOP, and turns BOTTOM into CENTER.
        if (areInSameGroup(position, position - 1)) {
            groupPosition = when (groupPosition) {
                GroupPosition.NONE -> {
                    GroupPosition.TOP
                }
                else -> {
                    GroupPosition.CENTER
                }
            }
        }
        return groupPosition
    }

    /**
     * `getOrNull` turns -1 or `size` into null instead of throwing, which the neighbour checks
     * depend on.
     */
    private fun getItem(position: Int): Any? = differ.currentList.getOrNull(position)

    // Messages from the same sender to the same respondent within the same minute form one group
    private fun areInSameGroup(
        firstPosition: Int,
        secondPosition: Int
    ): Boolean {
        // Undelivered items are not `ChatMessage`, so they never join a group and also break any
        // group next to them.
        val message1 = getItem(firstPosition) as? ChatMessage ?: return false
        val message2 = getItem(secondPosition) as? ChatMessage ?: return false
        // Times are bucketed by whole minute. For example, 120000 and 179999 both give 2, so they
        // match, while 180000 gives 3.
        return message1.attendantId == message2.attendantId
                && message1.respondId == message2.respondId
                && message1.time / 1000 / 60 == message2.time / 1000 / 60
    }

    /**
     * The branch is chosen by the holder's class. The item is cast with `as?`, so if the item does
     * not fit the holder, the row is left as it was last bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is AttendantMessageViewHolder -> {
                val message = item as? ChatMessage
                val groupPosition = getGroupPosition(position)
                message?.let {
                    val imageUrl = message.imageUrl
                    val id = message.attendantId.toString()
                    val name = message.attendantName
                    // A non-null `respondId` marks the message as an answer. This changes the
                    // bubble background, the `timeText` label and the badge.
                    val isAnswer = message.respondId != null
                    holder.binding.apply {
                        avatar.loadAvatar(imageUrl, name, id)
                        nameText.text = name
                        messageText.text = message.message
                        statusText.text = holder.dateFormat.format(Date(message.time))
                        if (isAnswer) {
                            messageText.setBackgroundResource(R.drawable.chat_answer_text_bg)
                            timeText.setText(R.string.answer)
                        } else {
                            messageText.setBackgroundResource(R.drawable.chat_text_bg)
                            timeText.setText(R.string.comment)
                        }
                        root.apply {
                            // A name is clickable only when the adapter is interactive and the
                            // sender supports private chat. Otherwise it is disabled and shown in
                            // the regular font.
                            if (isInteractive && message.senderSupportsPrivateMeetingChat) {
                                nameText.setOnClickListener {
                                    onRecipientClick(message.chatRecipient)
                                }
                                nameText.isEnabled = true
                                nameText.typeface =
                                    ResourcesCompat.getFont(context, R.font.roboto_medium)
                            } else {
                                nameText.isEnabled = false
                                nameText.typeface =
                                    ResourcesCompat.getFont(context, R.font.roboto_regular)
                            }
                        }
                        // The header (label, name, badge, avatar) appears only at the TOP of a
                        // group or on a message alone. The status line with the time appears only
                        // at the BOTTOM or on a message alone.
                        val headerVisibility = if (groupPosition in arrayOf(
                                GroupPosition.TOP,
                                GroupPosition.NONE
                            )
                        ) View.VISIBLE else View.GONE
                        timeText.visibility = headerVisibility
                        nameText.visibility = headerVisibility
                        badgeText.visibility =
                            if (headerVisibility == View.VISIBLE && isAnswer) View.VISIBLE else View.GONE
                        // The avatar is set to INVISIBLE rather than GONE, so it keeps its space
                        // in rows without a header.
                        avatar.visibility =
                            if (headerVisibility == View.VISIBLE) View.VISIBLE else View.INVISIBLE
                        statusText.visibility = if (groupPosition in arrayOf(
                                GroupPosition.BOTTOM,
                                GroupPosition.NONE
                            )
                        ) View.VISIBLE else View.GONE
                    }
                }
            }
            is UserMessageViewHolder -> {
                val message = item as? ChatMessage
                val groupPosition = getGroupPosition(position)
                message?.let {
                    // For an answer the name shows `respondantName`; otherwise it shows the "you"
                    // string.
                    val name = message.respondantName
                    val isAnswer = message.respondId != null
                    holder.binding.apply {
                        messageText.text = message.message
                        statusText.text = holder.dateFormat.format(Date(message.time))
                        messageText.apply {
                            if (isAnswer) {
                                setBackgroundResource(R.drawable.chat_answer_status_text_bg)
                                nameText.text = name
                            } else {
                                setBackgroundResource(R.drawable.chat_status_text_bg)
                                nameText.setText(R.string.you)
                            }
                        }
                        root.apply {
                            // User rows check only `isInteractive`, without the private-chat
                            // support flag that attendant rows need.
                            if (isInteractive) {
                                nameText.setOnClickListener {
                                    onRecipientClick(message.chatRecipient)
                                }
                                nameText.isEnabled = true
                                nameText.typeface =
                                    ResourcesCompat.getFont(context, R.font.roboto_medium)
                            } else {
                                nameText.isEnabled = false
                                nameText.typeface =
                                    ResourcesCompat.getFont(context, R.font.roboto_regular)
                            }
                        }
                        val headerVisibility = if (groupPosition in arrayOf(
                                GroupPosition.TOP,
                                GroupPosition.NONE
                            )
                        ) View.VISIBLE else View.GONE
                        timeText.visibility = headerVisibility
                        nameText.visibility = headerVisibility
                        badgeText.visibility =
                            if (headerVisibility == View.VISIBLE && isAnswer) View.VISIBLE else View.GONE
                        statusText.visibility = if (groupPosition in arrayOf(
                                GroupPosition.BOTTOM,
                                GroupPosition.NONE
                            )
                        ) View.VISIBLE else View.GONE
                    }
                }
            }
            is ServiceMessageViewHolder -> {
                val message = item as? ChatMessage
                message?.let {
                    // The text is built from the type of `translationParams` through a string
                    // resource. Any other type, or null, falls back to the raw `message` text.
                    holder.binding.messageText.text =
                        when (val params = message.translationParams) {
                            is HostLockedMeeting -> holder.binding.root.context.getString(
                                R.string.chat_message_notification_host_locked_meeting,
                                params.hostName
                            )
                            is HostUnlockedMeeting -> holder.binding.root.context.getString(
                                R.string.chat_message_notification_host_unlocked_meeting,
                                params.hostName
                            )
                            is HostEnabledPrivateChat -> holder.binding.root.context.getString(
                                R.string.chat_message_notification_host_enabled_private_chat,
                                params.hostName
                            )
                            is HostDisabledPrivateChat -> holder.binding.root.context.getString(
                                R.string.chat_message_notification_host_disabled_private_chat,
                                params.hostName
                            )
                            is UserMutedUser -> holder.binding.root.context.getString(
                                R.string.chat_message_notification_user_muted_user,
                                params.requesterAttendeeName, params.updatedAttendeeName
                            )
                            is UserMutedEveryone -> holder.binding.root.context.getString(
                                R.string.chat_message_notification_user_muted_everyone,
                                params.requesterAttendeeName
                            )
                            else -> message.message
                        }
                }
            }
            is UserUndeliveredMessageViewHolder -> {
                // Undelivered rows show only the text, with no grouping, time or name.
                val message = item as? UndeliveredChatMessage
                message?.let {
                    holder.binding.messageText.text = message.message
                }
            }
        }
    }

    /**
     * Attendant and user holders get the shared formatter and this adapter as their tap callback.
     * Service and undelivered holders get neither.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_ATTENDANT_MESSAGE -> {
                val binding = ListItemAttendantChatMessageBinding
                    .inflate(inflater, parent, false)
                AttendantMessageViewHolder(binding, dateFormatter, this)
            }
            TYPE_USER_MESSAGE -> {
                val binding = ListItemUserChatMessageBinding
                    .inflate(inflater, parent, false)
                UserMessageViewHolder(binding, dateFormatter, this)
            }
            TYPE_SERVICE_MESSAGE -> {
                val binding = ListItemServiceChatMessageBinding
                    .inflate(inflater, parent, false)
                ServiceMessageViewHolder(binding)
            }
            else -> {
                val binding = ListItemUserUndeliveredChatMessageBinding
                    .inflate(inflater, parent, false)
                UserUndeliveredMessageViewHolder(binding)
            }
        }
    }

    /**
     * A null recipient logs the "To Everyone" event, and any other recipient logs the "Username"
     * event. If the adapter is not interactive, or `listener` is null, nothing is logged and
     * nothing is forwarded.
     */
    override fun onRecipientClick(recipient: ChatRecipient?) {
        if (isInteractive) {
            listener?.run {
                Analytics.logEvent(
                    when (recipient) {
                        null -> "Mobile App - Meeting Chat - Tap on \"To Everyone\" in the Chat History"
                        else -> "Mobile App - Meeting Chat - Tap on \"Username\" in the Chat History"
                    }
                )
                // Inside `run`, `this` is the listener, so this call goes to the listener and does
                // not recurse into this method.
                this.onRecipientClick(recipient)
            }
        }
    }

    /**
     * Example: `messages` [a, b] and `pendingMessages` [p] give [a, b, p], which reversed becomes
     * [p, b, a]. The lists are copied into a new `ArrayList` before submitting, so later
     * reassignment of either property does not affect the submitted list.
     */
    fun submitCombinedList() {
        val combinedList = ArrayList<Any>().apply {
            addAll(messages)
            addAll(pendingMessages)
            reverse()
        }

        // After the differ commits the list, `notifyDataSetChanged` rebinds every row. This
        // matters because a row's group position depends on its neighbours, and an insertion
        // changes the header and status of rows that the diff alone would leave as they are.
        differ.submitList(combinedList, Runnable { notifyDataSetChanged() })
    }
}
