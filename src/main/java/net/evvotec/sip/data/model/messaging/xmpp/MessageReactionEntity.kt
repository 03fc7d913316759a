/*
 * Value holder for reactions that a sender jid sets or unsets in a chat, each reaction naming its
 * message.
 */
package net.evvotec.sip.data.model.messaging.xmpp

import org.jxmpp.jid.Jid

data class MessageReactionEntity(
    val from: Jid,
    val chatJid: Jid,
    val operation: Operation,
    val reactions: List<Reaction>
) {

    enum class Operation {
        SET,
        UNSET
    }

    data class Reaction(
        val reactionId: String,
        val messageId: String
    )
}
