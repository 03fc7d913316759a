/*
 * Room row for one chat settings change: sender, optional target participant, update type, new
 * values as text and a timestamp.
 */
package net.evvotec.sip.data.datasource.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ChatSettingsChangeEntity(
    @PrimaryKey
    val id: String,
    val serverMessageId: String?,
    val uid: String?,
    val chatId: Int,
    val senderId: String?,
    val targetParticipantJid: String?,
    val updateType: Int,
    val updatedValue: String?,
    val updatedValueAdditional: String?,
    val timestamp: Long
)
