/*
 * MessageReaction carries reactions set or unset in one chat, each Reaction naming its id, target
 * message and author.
 */
package net.evvotec.sip.domain.model.messaging

class MessageReaction(
    val isSet: Boolean,
    val chatJid: String,
    val operation: Operation,
    val reactions: List<Reaction>
) {
    enum class Operation { SET, UNSET }

    class Reaction(
        val reactionId: String,
        val messageId: String,
        val authorJid: String
    ) {
        /**
         * Equal only when reactionId, messageId and authorJid all match, so duplicate reactions
         * collapse in a set.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Reaction) return false

            if (reactionId != other.reactionId) return false
            if (messageId != other.messageId) return false
            if (authorJid != other.authorJid) return false

            return true
        }

        /**
         * Combines the same three fields as equals with the usual 31 multiplier, so equal
         * reactions hash alike.
         */
        override fun hashCode(): Int {
            var result = reactionId.hashCode()
            result = 31 * result + messageId.hashCode()
            result = 31 * result + authorJid.hashCode()
            return result
        }

        override fun toString(): String =
            "Reaction(reactionId=$reactionId, messageId=$messageId, authorJid=$authorJid)"
    }
}
