/*
 * A chat is unread when lastMessageTime exceeds lastReadTime, except after a synced outgoing
 * MessageEntry.
 */
@file:JvmName("ChatEntryKt")

package net.evvotec.sip.data.model.messaging.db

fun ChatEntry.isUnreadMessage(): Boolean {
    val isUnreadCount = lastMessageTime > lastReadTime
    val wasSentByUser =
        (lastMessage as? MessageEntry)?.let { it.isSynced && !it.isIncoming } ?: false
    return isUnreadCount && !wasSentByUser
}
