package net.evvotec.sip.data.datasource.xmpp.messages.listeners

import org.jivesoftware.smack.packet.Message

/**
 * Told the outcome of a message sent with an acknowledgement filter: the confirming stanza, or the
 * sent message with the exception (timeout, lost connection, error reply).
 */
interface ChatStanzaAckListener {

    fun onAcknowledged(confirmationMessage: Message)

    fun onAckFailed(message: Message, throwable: Exception)
}
