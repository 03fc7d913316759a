/*
 * One reaction on a message, with its count, its display order, whether the current user reacted,
 * and an authors list filled after construction.
 */
package net.evvotec.sip.data.model.messaging.db

class ReactionEntry(
    val reactionId: String,
    val messageId: String,
    val isCurrentUserReacted: Boolean,
    val counter: Int,
    val order: Int
) {

    /**
     * Unlike MessageEntry.reactions, this list is part of equals and hashCode, so adding an author
     * changes both. An entry changed this way while held in a hashed set or used as a map key may
     * no longer be found.
     */
    val authors = mutableListOf<ReactionAuthorEntry>()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReactionEntry) return false

        if (reactionId != other.reactionId) return false
        if (messageId != other.messageId) return false
        if (isCurrentUserReacted != other.isCurrentUserReacted) return false
        if (counter != other.counter) return false
        if (order != other.order) return false
        // List equality checks elements pairwise in order, so the same authors in a different
        // order make two entries unequal.
        if (authors != other.authors) return false

        return true
    }

    override fun hashCode(): Int {
        var result = reactionId.hashCode()
        result = 31 * result + messageId.hashCode()
        result = 31 * result + isCurrentUserReacted.hashCode()
        result = 31 * result + counter
        result = 31 * result + order
        result = 31 * result + authors.hashCode()
        return result
    }

    override fun toString(): String {
        return "ReactionEntry(reactionId=$reactionId, messageId=$messageId, " +
            "isCurrentUserReacted=$isCurrentUserReacted, counter=$counter, order=$order, " +
            "authors=$authors)"
    }
}
