/*
 * Room row holding one draft per chat jid: text, an optional reply message id and a timestamp.
 */
package net.evvotec.sip.data.datasource.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    indices = [
        Index(value = ["chatJid"], unique = true)
    ]
)
data class MessageDraftEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val chatJid: String?,
    val timestamp: Long,
    val text: String?,
    val replyMessageId: String?
)
