/*
 * Assembles the UiChat row model from a Chat plus a last chat item and participant list that
 * callers have already prepared.
 */
package net.evvotec.sip.ui.mvp.model.chat.mapper

import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.Message
import net.evvotec.sip.ui.mvp.model.chat.ChatAttachmentItem
import net.evvotec.sip.ui.mvp.model.chat.ChatItem
import net.evvotec.sip.ui.mvp.model.chat.ChatMessageItem
import net.evvotec.sip.ui.mvp.model.chat.UiChat

@UserScope
class UiChatMapper(
    val chatItemsMapper: ChatItemsMapper,
    private val messageStatusMapper: MessageStatusMapper
) {

    /**
     * isEncrypted is always false. The status goes through the companion MessageStatusMapper
     * function, so a null lastMessageStatus gives null.
     */
    fun toUiChat(chat: Chat, lastChatItem: ChatItem, lastContactItems: List<Any>) =
        chat.run {
            UiChat(
                chatJid = jid,
                chatName = name,
                isGroupChat = isGroupChat(),
                isSmsChat = isSmsChat(),
                isCompanySms = isCompanySmsChat(),
                isMuted = isMuted,
                isEncrypted = false,
                isArchived = isArchived,
                pinTimestamp = pinTime,
                participants = lastContactItems,
                lastChatItem = lastChatItem,
                lastChatItemStatus = MessageStatusMapper.mapToUiMessageStatus(lastMessageStatus),
                lastChatItemOwnerName = when (lastChatItem) {
                    is ChatAttachmentItem -> lastChatItem.lastMessageSenderName
                    is ChatMessageItem -> lastChatItem.lastMessageSenderName
                    else -> null
                },
                lastChatItemOwnerJid = lastChatItem.actorJid.orEmpty(),
                chatMode = chatMode,
                unreadCount = unreadCount,
                isMessagingDisabled = restrictions.isNotEmpty(),
                isHidden = isHidden
            )
        }
}
