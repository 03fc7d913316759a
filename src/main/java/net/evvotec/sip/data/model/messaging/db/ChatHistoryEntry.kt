package net.evvotec.sip.data.model.messaging.db

import java.util.LinkedHashSet

/**
 * participants is a LinkedHashSet, which drops duplicates and keeps insertion order. Unlike
 * ChatEntry, here lastReadTimeStamp may be null and lastPreloadTime is a Long.
 */
data class ChatHistoryEntry(
    val chatJid: String,

    val name: String?,

    /**
     * Description of the chat room
     */
    val description: String?,

    val subType: ChatSubType,

    /**
     * Chat last message, can be null
     */
    val lastMessage: IDatabaseChatStanza?,

    /**
     * Chat participants
     */
    val participants: LinkedHashSet<String?>,

    /**
     * Chat unread messages count
     */
    val unreadCount: Int,

    /**
     * Chat mention action timestamp
     */
    val mentionTimeStamp: Long,

    /**
     * Timestamp for last known read message
     */
    val lastReadTimeStamp: Long?,

    /**
     * Last time of chat preloading
     */
    val lastPreloadTime: Long,
    val isHidden: Boolean,

    /**
     * Is the Chat federated
     */
    val isFederated: Boolean,

    /**
     * Timestamp when chat was pinned
     */
    val pinTime: Long,
)
