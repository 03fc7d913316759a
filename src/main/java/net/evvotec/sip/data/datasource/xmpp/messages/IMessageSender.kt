/*
 * Declares the contract for sending XMPP chat messages and for storing messages and their
 * statuses. It also exposes two RxJava PublishSubjects that observers can subscribe to. The
 * connection is passed into each send call.
 */
package net.evvotec.sip.data.datasource.xmpp.messages

import io.reactivex.rxjava3.subjects.PublishSubject
import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException
import net.evvotec.sip.data.model.messaging.xmpp.FileAttachmentMessageExtension
import net.evvotec.sip.data.model.messaging.xmpp.MessageEntity
import net.evvotec.sip.data.model.messaging.xmpp.MessageStatus
import net.evvotec.sip.data.model.messaging.xmpp.MessageStatusEntity
import net.evvotec.sip.data.model.messaging.xmpp.ReplyMessageExtension
import org.jivesoftware.smack.AbstractXMPPConnection
import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Message

interface IMessageSender {
    /**
     * The star projection leaves the emitted item type to the implementation, so subscribers
     * cannot rely on a specific type from this interface.
     */
    val messageSubject: PublishSubject<*>
    val statusSubject: PublishSubject<*>

    fun updateMessageStatus(messageStatusEntity: MessageStatusEntity)
    fun saveMessage(messageEntity: MessageEntity)

    @Throws(XmppOperationException::class)
    fun sendXmppMessage(chatJid: String, stanzaId: String, status: MessageStatus?, type: Message.Type?, xmppTcpConnection: AbstractXMPPConnection)
    /**
     * Only chatJid, chatSubType, fromJid, body and messageTimestamp are non-null. The stanza id,
     * the connection, the attachment and reply extensions and the extra extension list may all be
     * null.
     */
    fun sendMessageWithAttachment(
        stanzaId: String?,
        chatJid: String,
        chatSubType: ChatSubType,
        fromJid: String,
        body: String,
        fileExtension: FileAttachmentMessageExtension?,
        replyMessageExtension: ReplyMessageExtension?,
        extensions: ArrayList<ExtensionElement>?,
        messageTimestamp: Long,
        xmppTcpConnection: AbstractXMPPConnection?
    )

    /**
     * Accepts null, so a caller can clear a previously set loader. The callback receives a single
     * String.
     */
    fun setImageLoader(imageLoader: ((String) -> Unit)?)
}
