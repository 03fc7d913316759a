/*
 * Room row for one participant in one chat, keyed by participant id and chat id together.
 */
package net.evvotec.sip.data.datasource.db.entities

import androidx.room.Entity

@Entity(primaryKeys = ["id", "chatId"])
data class ChatParticipantEntity(
    val id: String,
    val chatId: String,
    val serverContactId: String?,
    val contactJid: String?,
    val name: String?,
    val affiliation: Int
)
