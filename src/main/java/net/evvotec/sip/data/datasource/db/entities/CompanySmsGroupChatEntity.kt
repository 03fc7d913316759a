package net.evvotec.sip.data.datasource.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Both columns are unique, so each group maps to at most one chat and each chat to one group.
 */
@Entity(
    indices = [
        Index(value = ["groupId"], unique = true),
        Index(value = ["chatJid"], unique = true)
    ]
)
data class CompanySmsGroupChatEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long?,
    val groupId: String?,
    val chatJid: String?
)
