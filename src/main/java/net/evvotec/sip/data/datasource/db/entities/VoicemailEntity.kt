/*
 * Room entity for the voicemails table, keyed by an integer id, with caller details, read state,
 * duration and date kept as text, hasText and an optional transcription.
 */
package net.evvotec.sip.data.datasource.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "voicemails")
data class VoicemailEntity(
    @PrimaryKey
    val id: Int,
    val phoneNumber: String?,
    val displayName: String?,
    val isRead: Boolean,
    val duration: String?,
    val date: String?,
    val hasText: Boolean,
    val transcription: String?
)
