package net.evvotec.sip.data.datasource.db.entities

import androidx.room.Entity

/**
 * One author of a reaction on a message. authorOrder keeps the authors in order.
 */
@Entity
data class ReactionAuthorEntity(
    val id: String,
    val messageId: String,
    val reactionId: String,
    val author: String,
    val authorOrder: Int
)
