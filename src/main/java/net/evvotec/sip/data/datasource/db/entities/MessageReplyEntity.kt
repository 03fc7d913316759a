/*
 * Room row copying the message a reply points to: its uid or server id, sender, body, subtype,
 * date, version and attachment details.
 */
package net.evvotec.sip.data.datasource.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * serverMessageId is indexed but not unique. Attachment properties map to file_ columns, so the
 * MIME type is stored as file_type, which raw queries must use.
 */
@Entity
data class MessageReplyEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    @ColumnInfo(index = true)
    val serverMessageId: String,
    val replyTargetUid: String?,
    val replyTargetServerMessageId: String?,
    val replySenderId: String?,
    val replyBody: String?,
    val replySubType: Int,
    val replyMsgDate: Long,
    val replyVersion: Int,
    @ColumnInfo(name = "file_slot_url")
    val replyAttachmentSlotUrl: String?,
    @ColumnInfo(name = "file_name")
    val replyFileName: String?,
    @ColumnInfo(name = "file_type")
    val replyMimeType: String?,
    @ColumnInfo(name = "file_size")
    val replyFileSize: String?,
    @ColumnInfo(name = "file_width")
    val replyFileWidth: String?,
    @ColumnInfo(name = "file_height")
    val replyFileHeight: String?
)
