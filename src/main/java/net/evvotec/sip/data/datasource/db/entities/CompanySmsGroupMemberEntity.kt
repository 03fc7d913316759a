/*
 * Room row linking a member jid to a group jid.
 */
package net.evvotec.sip.data.datasource.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Each jid is indexed for lookups, and the unique pair index stops one member being added to a
 * group twice.
 */
@Entity(
    indices = [
        Index(value = ["groupJid"]),
        Index(value = ["memberJid"]),
        Index(value = ["groupJid", "memberJid"], unique = true)
    ]
)
data class CompanySmsGroupMemberEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long?,
    val groupJid: String?,
    val memberJid: String?
)
