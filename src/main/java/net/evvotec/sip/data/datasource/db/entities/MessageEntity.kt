package net.evvotec.sip.data.datasource.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * serverMessageId is unique alone, so the composite unique index adds no constraint but lets
 * SQLite filter by chat and order by date.
 */
@Entity(
    tableName = "message",
    indices = [
        Index(value = ["serverMessageId"], unique = true),
        Index(value = ["chatId", "msgDate", "serverMessageId"], unique = true)
    ]
)
data class MessageEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val serverMessageId: String,
    val chatId: Int,
    val uid: String?,
    val msgDate: Long,
    val body: String?,
    val senderId: Int,
    val subType: Int,
    val msgUpdateState: Int,
    val version: Int,
    val format: String?,
    val isMentioned: Boolean,
    val isCompleted: Boolean
)
