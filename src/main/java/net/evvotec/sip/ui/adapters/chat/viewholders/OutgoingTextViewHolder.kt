/*
 * Shows an outgoing text message in a chat list. The row is inflated from the user text layout,
 * and its content view supplies the text, reactions and reply views that BaseTextItemViewHolder
 * works with. A tap or long tap on the text first goes to a span under the touch point and
 * otherwise follows the outgoing rules: only SEND_ERROR messages react to a plain tap, and long
 * taps pass to OutgoingMessageLongClickHandler. Status is shown by swapping the bubble background,
 * and the status badge is left out for some chat subtypes.
 */
package net.evvotec.sip.ui.adapters.chat.viewholders

import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import net.serverdata.ringscape.R
import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.di.application.user.UserComponent
import net.evvotec.sip.ui.adapters.chat.IMessageClickListener
import net.evvotec.sip.ui.adapters.chat.views.ChatMessageContentView
import net.evvotec.sip.ui.mvp.model.chat.UiMessageStatus
import net.evvotec.sip.ui.mvp.model.chat.mapper.MessageStatusMapper
import net.evvotec.sip.ui.widgets.ReplyContentView

internal class OutgoingTextViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    userComponent: UserComponent?,
    isOutgoing: Boolean,
    currentUserJid: String
) : BaseTextItemViewHolder(
    layoutInflater.inflate(
        R.layout.list_item_chat_text_user,
        parent,
        false
    ) as FrameLayout,
    currentUserJid,
    isOutgoing
) {
    /**
     * The bubble container must exist in the layout, or construction throws with the resource
     * name.
     */
    private val contentView: ChatMessageContentView =
        ViewBindings.findChildViewById(itemView, R.id.bg_container) as ChatMessageContentView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(R.id.bg_container)
            )

    override val textView = contentView.textView
    override val reactionsView: TextView = contentView.reactionsView
    override val replyView: ReplyContentView = contentView.replyContainerView

    init {
        userComponent?.inject(this)
    }

    override fun prepareDoubleTap() {}

    /**
     * Builds the author text for an outgoing bubble. isSelected carries the group flag, and the
     * incoming flag (resolveSenderLabel's third argument) is always false here.
     */
    override fun formatText(context: Context, currentUserJid: String): String? {
        return resolveSenderLabel(
            context,
            isSelected,
            false,
            messageSubType,
            chatSubType,
            chatContact,
            currentUserJid
        )
    }

    override fun bindClickListeners() {
        super.bindClickListeners()
        // The text view gets this holder as its click listener on top of what the base class sets,
        // so onClick sees taps on the text.
        setClickListeners(textView, this)
    }

    override fun bindStatus(mapper: MessageStatusMapper) {
        // The bubble background, not a separate icon, reflects the message status.
        val drawableId = MessageStatusMapper.getStatusIconRes(
            messageStatus,
            false,
            true
        )
        contentView.setBackgroundResource(drawableId)
    }

    override fun getStatusIconRes(mapper: MessageStatusMapper): Int {
        val status = messageStatus
        val subtype = messageSubType

        // For example, a GROUP_MMS chat returns 0 and so gives no badge resource, while any other
        // subtype gets a badge chosen from the status and the message subtype.
        return when (chatSubType) {
            ChatSubType.COMPANY_NUMBER,
            ChatSubType.GROUP_MMS -> 0

            else -> MessageStatusMapper.getStatusBadgeRes(status, false, subtype)
        }
    }

    override fun onClick(view: View?) {
        if (view === textView) {
            val clickableSpan = getClickableSpanAtTouch()
            if (clickableSpan != null) {
                clickableSpan.onClick(textView)
            } else {
                // Without a message id, the tap is dropped.
                val id = messageId ?: return
                val status = messageStatus

                val listener = listenerWeakReference.get() as IMessageClickListener?
                if (!(listener != null && status === UiMessageStatus.SEND_ERROR)) return

                listener.onFailedMessageClick(id)
            }
        } else {
            super.onClick(view)
        }
    }

    override fun onContentLongClick(view: View?) {
        if (view === textView) {
            val clickableSpan = getLongClickableSpanAtTouch()
            if (clickableSpan != null) {
                // The text must be a SpannableString here, because the span's start and end are
                // read from it and passed to the span.
                val text = textView.text as SpannableString
                clickableSpan.onLongClick(
                    textView, text.getSpanStart(clickableSpan),
                    text.getSpanEnd(clickableSpan)
                )
            } else {
                // Long taps on plain text and on reactions both go to the outgoing long-click
                // handler, and its consumed flag is not passed back from here.
                messageId?.let { id ->
                    OutgoingMessageLongClickHandler.invoke(id, messageStatus, listenerWeakReference)
                }
            }
        } else if (view === reactionsView) {
            messageId?.let { id ->
                OutgoingMessageLongClickHandler.invoke(id, messageStatus, listenerWeakReference)
            }
        }
    }
}
