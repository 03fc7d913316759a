/*
 * Room row for one reaction on a message, holding its count, its position in order, and whether
 * the current user reacted.
 */
package net.evvotec.sip.data.datasource.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ReactionEntity(
    @PrimaryKey
    val id: String,
    val messageId: String,
    val reactionId: String,
    val counter: Int,
    val reactionOrder: Int,
    val isCurrentUserReacted: Boolean
)
