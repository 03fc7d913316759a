/*
 * Shows an outgoing text message bubble whose text, reply and reaction views all come from one
 * ChatMessageContentView. Taps and long presses on the text go to a clickable span under the touch
 * point when there is one. Otherwise they act on the message as a whole, using the same status
 * rules as the outgoing click handlers. The bubble background and the status badge are both chosen
 * from the message status through MessageStatusMapper.
 */
package net.evvotec.sip.ui.component.adapters.chat.viewholders

import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import net.evvotec.sip.R
import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.di.application.user.UserComponent
import net.evvotec.sip.ui.component.adapters.chat.views.ChatMessageContentView
import net.evvotec.sip.ui.component.widgets.ReplyContentView
import net.evvotec.sip.ui.mvp.model.chat.UiMessageStatus
import net.evvotec.sip.ui.mvp.model.chat.mapper.MessageStatusMapper

/**
 * ViewHolder for displaying outgoing text messages in a chat list.
 *
 * The status icon is hidden for company number and group MMS chats.
 */
class OutgoingTextViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    component: UserComponent?,
    isFormattingEnabled: Boolean,
    currentUserJid: String
) : BaseTextItemViewHolder(
    layoutInflater.inflate(R.layout.list_item_chat_message_user, parent, false),
    isFormattingEnabled,
    currentUserJid
) {
    /**
     * Must be initialized before the three views below, which are read from it.
     */
    private val contentView: ChatMessageContentView = itemView.findViewById(R.id.content_layout)
    override val messageTextView: TextView = contentView.textView
    override val replyView: ReplyContentView = contentView.replyContainerView
    override val reactionsView: TextView = contentView.reactionsView

    init {
        component?.injectBaseChatItemViewHolder(this)
    }

    /**
     * Returns the sender name rather than message text. The incoming flag is fixed to false, and
     * isExpanded is passed as the group flag.
     */
    override fun formatMessageText(context: Context, currentUserJid: String): String? {
        return getSenderDisplayName(
            context = context,
            isGroup = isExpanded,
            isIncomingMessage = false,
            messageSubType = messageSubType,
            chatSubType = chatSubType,
            contact = contact,
            currentUserJid = currentUserJid
        )
    }

    override fun bindClickListeners() {
        super.bindClickListeners()
        messageTextView.setTouchListenerClickable(this)
    }

    override fun onClick(view: View?) {
        if (view === messageTextView) {
            // A tap on a link span goes only to that span. The message-level action runs only when
            // no span is under the touch point.
            getClickableSpanAtTouch()?.let {
                it.onClick(messageTextView)
            } ?: run {
                // Without a message id the tap is dropped.
                val messageIdValue = messageId ?: return
                listenerWeakReference.get()?.let {
                    // Same rule as OutgoingMessageClickHandler: only a SEND_ERROR message reacts,
                    // via onFailedMessageClick.
                    if (messageStatus == UiMessageStatus.SEND_ERROR) {
                        it.onFailedMessageClick(messageIdValue)
                    }
                }
            }
        } else {
            super.onClick(view)
        }
    }

    override fun getStatusIconRes(dataMapper: MessageStatusMapper): Int {
        return if (chatSubType == ChatSubType.COMPANY_NUMBER || chatSubType == ChatSubType.GROUP_MMS) {
            // No status icon for COMPANY_NUMBER or GROUP_MMS chats
            0
        } else {
            MessageStatusMapper.getStatusBadgeRes(messageStatus, false, messageSubType)
        }
    }

    /**
     * Only the text and reactions views react here; a long press anywhere else does nothing. The
     * handler's Boolean result is not used.
     */
    override fun onLongPressAction(view: View?) {
        val longHandler = OutgoingMessageLongClickHandler
        if (view === messageTextView) {
            getLongClickableSpanAtTouch()?.let {
                // The span receives its own start and end offsets within the text, so it can act
                // on just the pressed range.
                it.onLongClick(
                    messageTextView,
                    (messageTextView.text as SpannableString).getSpanStart(it),
                    (messageTextView.text as SpannableString).getSpanEnd(it)
                )
            } ?: run {
                val messageIdValue = messageId ?: return
                longHandler(messageIdValue, messageStatus, listenerWeakReference)
            }
        } else if (view === reactionsView) {
            val messageIdValue = messageId ?: return
            longHandler(messageIdValue, messageStatus, listenerWeakReference)
        }
    }

    /**
     * Here the status is shown as the bubble background: the resource from getStatusIconRes is set
     * on the whole content view.
     */
    override fun bindStatusIcon(dataMapper: MessageStatusMapper) {
        val iconRes = MessageStatusMapper.getStatusIconRes(messageStatus, false, true)
        contentView.setBackgroundResource(iconRes)
    }
}
