/*
 * Room row for one outgoing attachment keyed by a string id, holding its chat, source URI,
 * optional local path, file details, transfer URLs, headers, load state and progress, and error.
 */
package net.evvotec.sip.data.datasource.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class OutgoingAttachmentEntity(

    @PrimaryKey
    val id: String,
    val chatId: Long?,
    val chatJid: String,

    val originalUri: String,
    val localPath: String?,

    val fileName: String,
    val fileSize: Long,
    val mimeType: String?,
    val fileWidth: Int?,
    val fileHeight: Int?,

    val downloadUrl: String?,
    val uploadUrl: String,
    val headers: String?,
    val loadState: Int?,
    val loadProgress: Int?,

    val error: String?
)
