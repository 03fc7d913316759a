/*
 * Binds one incoming text message row. The avatar and a ChatMessageContentView are looked up; the
 * text, reply and reactions views come from that content view, and the rest of the binding is left
 * to BaseTextItemViewHolder. Taps and long presses on the text try the span under the touch point
 * first. A long press with no span, or one on the reactions, is reported through
 * IncomingMessageLongClickHandler. The status is drawn as the content view's background, and
 * company-number and group MMS chats get no status badge.
 */
package net.evvotec.sip.ui.component.adapters.chat.viewholders

import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import net.evvotec.sip.R
import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.di.application.user.UserComponent
import net.evvotec.sip.ui.component.adapters.chat.views.ChatMessageContentView
import net.evvotec.sip.ui.component.widgets.ReplyContentView
import net.evvotec.sip.ui.component.widgets.avatar.AvatarView
import net.evvotec.sip.ui.mvp.model.chat.mapper.MessageStatusMapper

class IncomingTextViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    component: UserComponent?,
    isFormattingEnabled: Boolean,
    currentUserJid: String
) : BaseTextItemViewHolder(
    view = layoutInflater.inflate(R.layout.list_item_chat_incoming_default, parent, false),
    isFormattingEnabled = isFormattingEnabled,
    currentUserJid = currentUserJid
) {

    override val avatarView: AvatarView = requireViewById(R.id.avatarView)
    private val contentView: ChatMessageContentView = requireViewById(R.id.contentLayout)
    /**
     * The text comes from getSenderDisplayName, fed with the expanded state, both sub-types, the
     * contact and the current user's JID; it may be null.
     */
    override fun formatMessageText(context: Context, currentUserJid: String): String? {
        return getSenderDisplayName(
            context, isExpanded, true, messageSubType, chatSubType, contact, currentUserJid
        )
    }

    override fun bindClickListeners() {
        super.bindClickListeners()
        // Routes touches on the text to this holder, so onClick and onLongPressAction can find the
        // span under the touch.
        messageTextView.setTouchListenerClickable(this)
    }

    override fun onClick(v: View?) {
        if (v == messageTextView) {
            // Only a span under the touch fires; a tap on plain text does nothing.
            getClickableSpanAtTouch()?.onClick(messageTextView)
        } else {
            super.onClick(v)
        }
    }

    /**
     * Must stay below contentView: initializers run in declaration order, and an earlier read
     * would find contentView still null.
     */
    override val messageTextView: TextView = contentView.textView
    override val replyView: ReplyContentView = contentView.replyContainerView

    override fun getStatusIconRes(dataMapper: MessageStatusMapper): Int {
        // Resource id 0 means no badge; a GROUP_MMS chat, for example, returns 0 without
        // consulting the mapper.
        return if (chatSubType == ChatSubType.COMPANY_NUMBER || chatSubType == ChatSubType.GROUP_MMS) {
            0
        } else {
            MessageStatusMapper.getStatusBadgeRes(
                messageStatus,
                true,
                messageSubType,
            )
        }
    }

    override val reactionsView: TextView = contentView.reactionsView

    /**
     * Runs after all view fields are set, so the injected members see resolved views; a null
     * component skips injection.
     */
    init {
        component?.injectBaseChatItemViewHolder(this)
    }

    override fun onLongPressAction(targetView: View?) {
        when (targetView) {
            messageTextView -> {
                // The cast needs the text to be a SpannableString whenever a span is found, and
                // the span's start and end in that text go along with it. When no span is under
                // the touch, the press counts as a long click on the message, but only if a
                // message id is set.
                getLongClickableSpanAtTouch()?.let { clickableSpan ->
                    val spanText = messageTextView.text as SpannableString
                    clickableSpan.onLongClick(
                        messageTextView,
                        spanText.getSpanStart(clickableSpan),
                        spanText.getSpanEnd(clickableSpan)
                    )
                } ?: messageId?.let { messageId ->
                    IncomingMessageLongClickHandler.invoke(
                        messageId,
                        messageStatus,
                        listenerWeakReference
                    )
                }
            }

            // A long press on the reactions is always reported as a long click on the message
            // itself; targets other than the text and the reactions are ignored.
            reactionsView -> {
                val id = messageId
                val clickHandler = IncomingMessageLongClickHandler
                if (id != null) {
                    clickHandler.invoke(id, messageStatus, listenerWeakReference)
                }
            }
        }
    }

    override fun bindStatusIcon(dataMapper: MessageStatusMapper) {
        // The companion mapper picks the drawable for the current status with the incoming and
        // dark flags fixed to true.
        val drawableRes = MessageStatusMapper.getStatusIconRes(
            status = messageStatus,
            isIncoming = true,
            isDark = true
        )
        contentView.setBackgroundResource(drawableRes)
    }

    private fun <T : View> requireViewById(@IdRes id: Int): T =
        itemView.findViewById<T>(id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(id)
            )
}
