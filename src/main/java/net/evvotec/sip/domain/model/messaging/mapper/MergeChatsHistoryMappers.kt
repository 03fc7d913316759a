/*
 * Merges a freshly loaded chat list into the held recent-chats list. mergeChatsHistory pairs chats
 * by jid and calls updateChat. updateChat copies changed fields into the held Chat in place and
 * reports whether anything changed, and that flag picks the modification source. Held chats
 * missing from the load are kept and appended after the loaded ones.
 */
package net.evvotec.sip.domain.model.messaging.mapper

import net.evvotec.sip.domain.model.chatshistory.ModificationSource
import net.evvotec.sip.domain.model.chatshistory.RecentChat
import net.evvotec.sip.domain.model.messaging.Chat

/**
 * Output order follows loadedRecents, then the unmatched held chats. Example: held [A, B] and
 * loaded [B, C] give [B, C, A]. C is BY_REQUEST, B is BY_REQUEST or NOT_MODIFIED, and A keeps its
 * object and source.
 */
internal fun List<RecentChat>.mergeChatsHistory(loadedRecents: List<Chat>): List<RecentChat> {
    val chatsToUpdate = ArrayList<RecentChat>()
    val chatsToRemove = ArrayList<RecentChat>()
    this.forEach { recentChat ->
        if (loadedRecents.any { recentChat.chat.jid == it.jid }) {
            chatsToUpdate.add(recentChat)
        } else {
            chatsToRemove.add(recentChat)
        }
    }
    val mergedChats = loadedRecents.map { chat ->
        val existingChat = chatsToUpdate.find { it.chat.jid == chat.jid }?.chat

        // A new jid wraps the loaded Chat itself. A match keeps the held Chat object, already
        // changed by updateChat, and the first held match wins on duplicate jids.
        when {
            existingChat == null -> RecentChat(chat, ModificationSource.BY_REQUEST)
            existingChat.updateChat(chat) -> RecentChat(existingChat, ModificationSource.BY_REQUEST)
            else -> RecentChat(existingChat, ModificationSource.NOT_MODIFIED)
        }
    }

    return mergedChats + chatsToRemove
}

/**
 * Copies each differing value. Mentions and unread count go through their update methods rather
 * than plain assignment.
 */
internal fun Chat.updateChat(updatedChat: Chat): Boolean {
    var isChatUpdated = false
    if (name != updatedChat.name) {
        name = updatedChat.name
        isChatUpdated = true
    }
    if (reply != updatedChat.reply) {
        reply = updatedChat.reply
        isChatUpdated = true
    }
    if (mode != updatedChat.mode) {
        mode = updatedChat.mode
        isChatUpdated = true
    }
    if (mentions != updatedChat.mentions) {
        updateMentions(updatedChat.mentions)
        isChatUpdated = true
    }
    if (isPinned != updatedChat.isPinned) {
        isPinned = updatedChat.isPinned
        isChatUpdated = true
    }
    if (isMuted != updatedChat.isMuted) {
        isMuted = updatedChat.isMuted
        isChatUpdated = true
    }
    if (isArchived != updatedChat.isArchived) {
        isArchived = updatedChat.isArchived
        isChatUpdated = true
    }
    // For local chats, draft, read timestamp, unread count and last stanza are left as they are.
    if (!isLocal) {
        if (draft != updatedChat.draft) {
            draft = updatedChat.draft
            isChatUpdated = true
        }
        if (lastReadTimestamp != updatedChat.lastReadTimestamp) {
            lastReadTimestamp = updatedChat.lastReadTimestamp
            isChatUpdated = true
        }
        if (unreadCount != updatedChat.unreadCount) {
            updateUnreadCount(updatedChat.unreadCount)
            isChatUpdated = true
        }
        updatedChat.lastStanza?.let { lastStanza ->
            val currentLastStanza = this.lastStanza
            // Replaces the held stanza when there is none or when compareByTimestamp returns zero
            // or less, and copies lastStanzaSeen with it. A null incoming stanza never clears the
            // held one.
            if (currentLastStanza == null || lastStanza.compareByTimestamp(currentLastStanza) < 1) {
                this.lastStanza = lastStanza
                lastStanzaSeen = updatedChat.lastStanzaSeen
                isChatUpdated = true
            }
        }
    }
    return isChatUpdated
}
