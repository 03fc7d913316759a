/*
 * Turns a chat's last stanza into at most one last-item record, tagged with the chat's jid and
 * group flag.
 */
package net.evvotec.sip.domain.model.messaging.mapper

import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.ChatLastItemInfo
import net.evvotec.sip.domain.model.messaging.Message

object ChatLastItemInfoMapper {

    fun toLastItemInfoList(chat: Chat): List<ChatLastItemInfo> {
        val info = chat.lastStanza?.let {
            // With no last stanza the result is an empty list. isInComingMessage is true only for
            // a Message whose isRead is true.
            ChatLastItemInfo(
                chatJid = chat.jid,
                id = it.id,
                timeStamp = it.timestamp,
                isGroupChat = chat.isGroupChat(),
                isInComingMessage = it is Message && it.isRead
            )
        }

        return listOfNotNull(info)
    }
}
