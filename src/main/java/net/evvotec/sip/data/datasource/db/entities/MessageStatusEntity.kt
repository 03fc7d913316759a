/*
 * Room row recording when a message reached a given status in a chat.
 */
package net.evvotec.sip.data.datasource.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique triple lets each message hold one row per status value within a chat.
 */
@Entity(
    indices = [Index(value = ["serverMessageId", "messageStatus", "chatId"], unique = true)]
)
data class MessageStatusEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val chatId: Int,
    val serverMessageId: String,
    val statusTimestamp: Long,
    val messageStatus: Int
)
