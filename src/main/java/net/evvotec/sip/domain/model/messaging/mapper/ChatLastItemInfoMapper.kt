package net.evvotec.sip.domain.model.messaging.mapper

import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.ChatLastItemInfo
import net.evvotec.sip.domain.model.messaging.Message

object ChatLastItemInfoMapper {

    /**
     * Returns an empty list when the chat has no last stanza, otherwise exactly one item.
     */
    fun toLastItemInfoList(chat: Chat): List<ChatLastItemInfo> {
        val info = chat.lastStanza?.let {
            ChatLastItemInfo(
                jid = chat.jid,
                id = it.id,
                timestamp = it.timestamp,
                isEvent = chat.isGroupChat,
                isRead = it is Message && it.isRead
            )
        }

        return listOfNotNull(info)
    }
}
