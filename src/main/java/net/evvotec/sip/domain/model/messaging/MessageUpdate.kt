package net.evvotec.sip.domain.model.messaging

/**
 * A change to a message already sent in a chat (edited or removed), identified by the chat and
 * the message's stanza id; [version] orders successive changes of one message.
 */
open class MessageUpdate(
    val chatJid: String,
    val stanzaId: String,
    val version: Int
)
