/*
 * Room row linking one author to a reaction on a message, with authorOrder giving that author's
 * position.
 */
package net.evvotec.sip.data.datasource.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ReactionAuthorEntity(
    @PrimaryKey val id: String,
    val messageId: String,
    val reactionId: String,
    val author: String,
    val authorOrder: Int
)
