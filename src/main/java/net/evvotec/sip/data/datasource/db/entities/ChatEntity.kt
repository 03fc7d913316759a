/*
 * Room row for the chats table, one per integer id, holding name, last-message pointers, pin,
 * mention, read and preload times, draft text and a hidden flag.
 */
package net.evvotec.sip.data.datasource.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * jid must be unique; isHidden and mentionTime are indexed but may repeat.
 */
@Entity(
    tableName = "chats",
    indices = [
        Index("jid", unique = true),
        Index("isHidden", unique = false),
        Index("mentionTime", unique = false)
    ]
)
/**
 * jid uses NOCASE collation, so comparisons and its unique index ignore letter case.
 */
data class ChatEntity(
    @PrimaryKey
    val id: Int,
    @ColumnInfo(collate = ColumnInfo.NOCASE)
    val jid: String?,
    val name: String?,
    val description: String?,
    val lastMessageType: Int,
    val lastMessageId: String?,
    val lastMessageTime: Long,
    val chatSubType: Int,
    val pinTime: Long,
    val createdByCurrentUser: Boolean,
    val draftText: String?,
    val lastHistoryChangesRequestTime: Long,
    val mentionTime: Long,
    val isJoined: Boolean,
    val reactionsTag: Long,
    val lastReadChatTime: Long,
    val unreadCount: String?,
    val lastPreloadTime: Long,
    val isHidden: Boolean,
    val lastDisplayedMessageTimestamp: Long
)
