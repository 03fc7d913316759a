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
    private val chatItemsMapper: ChatItemsMapper,
    private val messageStatusMapper: MessageStatusMapper
) {

    /**
     * The sender name comes only from attachment and message items and is null for any other item.
     */
    fun toUiChat(chat: Chat, lastChatItem: ChatItem, lastContactItems: ArrayList<ChatItem>) =
        chat.run {
            // A chat counts as archived only when last seen is strictly older than the last
            // message, so equal timestamps mean not archived. A last message that is not a Message
            // counts as unread, and a null item status becomes an empty string.
            UiChat(
                jid = jid,
                displayName = displayName,
                isGroupChat = isGroupChat(),
                isSmsChat = isSmsChat(),
                isRestrictedChat = isRestrictedChat(),
                isCompanySmsChat = isCompanySmsChat,
                isMuted = isMuted,
                isEncrypted = isEncrypted,
                lastActivity = lastActivity,
                lastContactItems = lastContactItems,
                lastChatItem = lastChatItem,
                lastMessageStatus = MessageStatusMapper.mapToUiMessageStatus(lastMessageStatus),
                lastMessageSenderName = when (lastChatItem) {
                    is ChatAttachmentItem -> lastChatItem.lastMessageSenderName
                    is ChatMessageItem -> lastChatItem.lastMessageSenderName
                    else -> null
                },
                lastChatItemStatus = lastChatItemStatus.orEmpty(),
                chatMode = chatMode,
                unreadCount = unreadCount,
                isArchived = lastSeenTimestamp < lastMessageTimestamp,
                isLastMessageRead = lastMessage.let { (it as? Message)?.isRead ?: false }
            )
        }
}
