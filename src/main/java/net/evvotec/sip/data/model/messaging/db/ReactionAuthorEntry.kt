/*
 * Links one author to one reaction on a message at a given order position. All four fields take
 * part in equals and hashCode, so the same author on the same reaction at two orders counts as two
 * entries.
 */
package net.evvotec.sip.data.model.messaging.db

class ReactionAuthorEntry(
    val order: Int,
    val messageId: String,
    val reactionId: String,
    val author: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReactionAuthorEntry) return false

        if (messageId != other.messageId) return false
        if (reactionId != other.reactionId) return false
        if (order != other.order) return false
        if (author != other.author) return false

        return true
    }

    override fun hashCode(): Int {
        var result = messageId.hashCode()
        result = 31 * result + reactionId.hashCode()
        // order is an Int, so it is added directly without calling hashCode.
        result = 31 * result + order
        result = 31 * result + author.hashCode()
        return result
    }

    override fun toString(): String {
        return "ReactionAuthorEntry(messageId=$messageId, reactionId=$reactionId, " +
            "order=$order, author=$author)"
    }
}
