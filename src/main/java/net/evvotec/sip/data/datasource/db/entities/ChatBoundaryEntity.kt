package net.evvotec.sip.data.datasource.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id is nullable; null on insert lets SQLite assign the key.
 */
@Entity
data class ChatBoundaryEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long?,
    val chatId: Int,
    val uid: String
)
