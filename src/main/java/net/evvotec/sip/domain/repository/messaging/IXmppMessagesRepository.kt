/*
 * Streams incoming message status updates and message errors. It also sends messages, replies and
 * plain messages over a connection that the caller supplies.
 */
package net.evvotec.sip.domain.repository.messaging

import io.reactivex.rxjava3.core.Observable

import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException
import net.evvotec.sip.domain.model.messaging.Message
import net.evvotec.sip.domain.model.messaging.MessageStatusUpdate
import net.evvotec.sip.domain.model.messaging.ReplyMessage

import org.jivesoftware.smack.AbstractXMPPConnection

interface IXmppMessagesRepository {
    fun observeIncomingMessages(): Observable<MessageStatusUpdate>
    fun observeMessageErrors(): Observable<Message>
    @Throws(XmppOperationException::class)
    fun sendMessage(messageId: String, chatJid: String, isGroupChat: Boolean, connection: AbstractXMPPConnection)
    fun sendReply(replyMessage: ReplyMessage, connection: AbstractXMPPConnection)
    fun sendPlainMessage(message: Message, connection: AbstractXMPPConnection)
}
