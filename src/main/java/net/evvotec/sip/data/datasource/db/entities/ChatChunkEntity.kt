/*
 * Room row for a chat range running from a begin date and uid to an end date and optional end uid.
 */
package net.evvotec.sip.data.datasource.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ChatChunkEntity(
    @PrimaryKey
    val id: Int,
    @ColumnInfo(index = true)
    val chatId: Int,
    val beginDate: Long,
    val beginUid: String,
    val endDate: Long,
    val endUid: String?
)
