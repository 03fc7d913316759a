/*
 * Room row describing a message's attachment: slot URL, file name, MIME type, and size and
 * dimensions stored as nullable text.
 */
package net.evvotec.sip.data.datasource.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index on server_message_id allows at most one attachment row per message, so a second
 * insert for the same message conflicts.
 */
@Entity(
    indices = [Index(value = ["server_message_id"], unique = true)]
)
data class ChatAttachmentsEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    @ColumnInfo(name = "server_message_id")
    val serverMessageId: String,
    @ColumnInfo(name = "attachment_slot_url")
    val attachmentSlotUrl: String?,
    @ColumnInfo(name = "file_name")
    val fileName: String?,
    @ColumnInfo(name = "mime_type")
    val mimeType: String?,
    @ColumnInfo(name = "file_size")
    val fileSize: String?,
    @ColumnInfo(name = "file_width")
    val fileWidth: String?,
    @ColumnInfo(name = "file_height")
    val fileHeight: String?
)
