/*
 * Room row storing an integer setting value per chat and setting id, with a synced flag; chatId is
 * indexed.
 */
package net.evvotec.sip.data.datasource.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    indices = [Index("chatId")]
)
data class ChatSettingEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long?,
    val chatId: Int,
    val settingId: Int,
    val value: Int,
    val isSynced: Boolean
)
