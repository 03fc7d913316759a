package net.evvotec.sip.domain.model.chatshistory

import net.evvotec.sip.domain.model.messaging.Chat

/**
 * The chats list shown on the Messaging tab, newest first, and where it came from.
 */
data class ChatsHistory(
    val recentChats: List<RecentChat>,
    val source: ChatsHistorySource
) {
    val chats: List<RecentChat>
        get() = recentChats

    /** The chats themselves, in the same order. */
    val chatList: List<Chat>
        get() = recentChats.map { it.chat }
}
