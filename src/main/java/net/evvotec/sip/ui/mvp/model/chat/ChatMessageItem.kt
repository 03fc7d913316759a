/*
 * Models one chat message in the chat list, adding sender, direction, text, reply, reactions and
 * participants to ChatItem. buildText supplies the body, and decorateContent wraps a given body
 * with the one decorator chosen from direction, error flag, deleted state and skipSender.
 */
package net.evvotec.sip.ui.mvp.model.chat

import android.content.Context
import net.evvotec.delta.presentation.DeltaUiOp
import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.utils.messaging.JidUtils
import net.evvotec.sipdata.utils.phone.PhoneUtils

class ChatMessageItem(
    id: String,
    uid: String?,
    chatJid: String,
    timestamp: Long,
    val userJid: String,
    val isIncoming: Boolean,
    override val messageSubType: ChatMessageSubType,
    override val updateState: ChatMessageUpdateState,
    override val chatSubType: ChatSubType,
    val text: String?,
    val isGroupChat: Boolean,
    val participants: List<DeltaUiOp>?,
    val replyItem: ReplyItem?,
    val reactions: List<UiMessageReaction>,
    val lastMessageSenderName: String?
) : ChatItem(timestamp, id, uid, chatJid) {

    /**
     * Type code 1, which differs from the 3 used by ChatSubjectUpdateItem.
     */
    override val itemType: Int = 1

    override val actorJid: String
        get() = userJid

    /**
     * Compares only what is displayed, not ids, timestamps or update state, so a message that
     * keeps its text but changes state still counts as equal content; any other ChatItem subclass
     * gives false.
     */
    override fun isContentEqual(item: ChatItem): Boolean {
        return item is ChatMessageItem
            && text == item.text
            && participants == item.participants
            && reactions == item.reactions
            && replyItem == item.replyItem
            && lastMessageSenderName == item.lastMessageSenderName
    }

    /**
     * Outgoing messages always report false here.
     */
    override val isVisible: Boolean
        get() = isIncoming

    /**
     * Incoming is checked first, so hasError only affects outgoing messages, and for outgoing ones
     * an error takes precedence over the deleted state.
     */
    override fun decorateContent(content: CharSequence, context: Context, hasError: Boolean): CharSequence {
        return if (isIncoming) {
            if (updateState == ChatMessageUpdateState.DELETED) {
                IncomingDeletedChatListItemDecorator().decorate(context, content)
            } else {
                // The prefix is shown only in company-number chats whose sender local part is not
                // a valid dial string.
                IncomingItemDecorator(statusText, showPrefix = chatSubType == ChatSubType.COMPANY_NUMBER && !PhoneUtils.isValidDialString(JidUtils.getLocalPart(userJid))).decorate(context, content)
            }
        } else if (hasError) {
            OutgoingItemErrorDecorator(null).decorate(context, content)
        } else if (updateState == ChatMessageUpdateState.DELETED) {
            OutgoingDeletedChatListItemDecorator(null).decorate(context, content)
        } else if (skipSender == false) {
            OutgoingItemDecorator(useCustomText = true, customText = statusText).decorate(context, content)
        } else {
            OutgoingItemDecorator().decorate(context, content)
        }
    }

    /**
     * A deleted message ignores its text and shows the deleted label; otherwise the raw text is
     * used, and a null text becomes an empty string.
     */
    override fun buildText(context: Context): CharSequence {
        return when (updateState) {
            ChatMessageUpdateState.DELETED -> DeletedItemDecorator().decorate(context, "")
            else -> text
        } ?: ""
    }

    /**
     * Participants, reactions and reply are left out of this text.
     */
    override fun toString() = ("""
            ChatMessageItem{chatItem=${super.toString()},
            text=$text,
            isIncoming=$isIncoming,
            userJid=$userJid,
            isGroupChat=$isGroupChat,
            subType=$messageSubType,
            lastMessageSenderName=$lastMessageSenderName
            }
            """).trimIndent()
}
