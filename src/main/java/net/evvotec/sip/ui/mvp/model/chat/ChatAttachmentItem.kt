/*
 * Chat list item for a file or image message. Its text comes from a string resource filled with
 * the attachment's name and URL. For outgoing messages, decorateContent wraps that text in an
 * error decoration when sending failed, or otherwise in an outgoing decoration. Content equality
 * looks only at the attachment, the reactions and the reply.
 */
package net.evvotec.sip.ui.mvp.model.chat

import android.content.Context
import net.evvotec.sip.R
import net.evvotec.sip.data.model.messaging.db.ChatSubType

class ChatAttachmentItem(
    // common parameters
    id: String,
    uid: String?,
    chatJid: String,
    timestamp: Long,
    val userJid: String,
    val isIncoming: Boolean,
    val updateState2: ChatMessageUpdateState,
    val chatSubType2: ChatSubType,
    // additional parameters for group chat case
    val isGroupChat: Boolean,
    // unique
    var attachment: Attachment,
    val replyItem: ReplyItem?,
    val tags: ArrayList<UiMessageReaction>,
    val lastMessageSenderName: String?
) : ChatItem(timestamp, id, uid, chatJid) {
    /**
     * Type 6 is also one of the two types ChatItem.isSystemItem reports as system items.
     */
    override val itemType: Int = 6

    override val chatSubType: ChatSubType
        get() = chatSubType2

    override val messageSubType: ChatMessageSubType = ChatMessageSubType.ATTACHMENT

    override val updateState: ChatMessageUpdateState
        get() = updateState2

    override val actorJid: String?
        get() = userJid

    /**
     * Incoming attachments report visible and outgoing ones report not visible; this flag is also
     * part of ChatItem's hash.
     */
    override val isVisible: Boolean
        get() = isIncoming

    override fun buildText(context: Context): CharSequence =
        context.getString(R.string.chat_attachment_text, attachment.name, attachment.url)

    override fun decorateContent(
        content: CharSequence,
        context: Context,
        hasError: Boolean
    ): CharSequence {
        var contentText = content
        // Incoming content is returned unchanged; only outgoing items are decorated.
        if (!isIncoming) {
            contentText = if (hasError) {
                OutgoingItemErrorDecorator(null).decorate(context, contentText)
            } else {
                // skipSender is nullable. false shows statusText as custom text, while true and
                // null both fall to the default outgoing decoration.
                when (skipSender) {
                    false -> {
                        OutgoingItemDecorator(useCustomText = true, customText = statusText).decorate(context, contentText)
                    }
                    else -> {
                        OutgoingItemDecorator().decorate(context, contentText)
                    }
                }
            }
        }
        return contentText
    }

    override fun isContentEqual(item: ChatItem): Boolean {
        return item is ChatAttachmentItem &&
                attachment == item.attachment &&
                tags == item.tags &&
                replyItem == item.replyItem
    }

    override fun toString(): String {
        val sb = StringBuilder("[chatItem:")
        sb.append(super.toString())
        sb.append(",\nuserJid:").append(userJid)
        sb.append(", isIncoming:").append(isIncoming)
        sb.append(", isGroupChat:").append(isGroupChat)
        sb.append(", lastMessageSenderName:").append(lastMessageSenderName).append("]")
        return sb.toString()
    }
}
