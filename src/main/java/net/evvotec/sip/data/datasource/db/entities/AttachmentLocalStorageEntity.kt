/*
 * Stores one nullable local file path per id and attachment slot pair.
 */
package net.evvotec.sip.data.datasource.db.entities

import androidx.room.Entity

@Entity(primaryKeys = ["id", "attachmentSlot"])
data class AttachmentLocalStorageEntity(
    val id: String,
    val attachmentSlot: String,
    val localPath: String?
)
