/*
 * Sends chat markers, replies and messages through the message sender over a connection the caller
 * supplies. It also republishes the sender's subjects as typed observables. Nothing is cached
 * here. Each send maps domain data into the sender's argument list: the chat subtype, the own jid
 * from the configuration holder, and, for plain messages, the attachment, reply and mention/format
 * extensions built by the XMPP data mapper.
 */
package net.evvotec.sip.data.repository.messaging

import io.reactivex.rxjava3.core.Observable
import net.evvotec.sip.data.datasource.xmpp.gateways.XmppConfigurationHolder
import net.evvotec.sip.data.datasource.xmpp.messages.IMessageSender
import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException
import net.evvotec.sip.data.model.messaging.mapper.XmppLibMessageDataMapper
import net.evvotec.sip.data.model.messaging.xmpp.MessageStatus
import net.evvotec.sip.domain.model.messaging.Message
import net.evvotec.sip.domain.model.messaging.MessageStatusUpdate
import net.evvotec.sip.domain.model.messaging.MessageSubType
import net.evvotec.sip.domain.model.messaging.ReplyMessage
import net.evvotec.sip.domain.repository.messaging.IXmppMessagesRepository
import org.jivesoftware.smack.AbstractXMPPConnection

/**
 * Sends messages over a connection handed in by the caller and exposes what the message sender
 * records: status updates and received messages.
 */
class XmppMessagesRepository(
    private val messageSender: IMessageSender,
    private val xmppConfigurationHolder: XmppConfigurationHolder,
    private val xmppLibMessageDataMapper: XmppLibMessageDataMapper
) : IXmppMessagesRepository {

    /**
     * The cast is unchecked. An element of another type would fail with ClassCastException only
     * where a subscriber uses it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun observeIncomingMessages(): Observable<MessageStatusUpdate> =
        messageSender.statusSubject as Observable<MessageStatusUpdate>

    /**
     * Exposes the sender's message subject as Message elements, under the same unchecked cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun observeMessageErrors(): Observable<Message> =
        messageSender.messageSubject as Observable<Message>

    /**
     * Marks the replied message as displayed in its chat.
     */
    @Throws(XmppOperationException::class)
    override fun sendMessage(messageId: String, chatJid: String, isGroupChat: Boolean, connection: AbstractXMPPConnection) {
        // Group chats need the groupchat stanza type and one-to-one chats the chat type. The
        // marker status is always DISPLAYED.
        messageSender.sendXmppMessage(
            chatJid,
            messageId,
            MessageStatus.DISPLAYED,
            if (isGroupChat) org.jivesoftware.smack.packet.Message.Type.groupchat else org.jivesoftware.smack.packet.Message.Type.chat,
            connection
        )
    }

    override fun sendReply(replyMessage: ReplyMessage, connection: AbstractXMPPConnection) {
        // SMS is checked first, so an SMS reply in a group chat still goes as SMS; other
        // group-chat replies go as PRIVATE.
        val chatSubType = when {
            replyMessage.messageSubType == MessageSubType.SMS -> ChatSubType.SMS
            replyMessage.isGroupChat -> ChatSubType.PRIVATE
            else -> ChatSubType.REGULAR
        }
        // A reply sends only text: no message id, attachment, reply reference or extensions, and a
        // null replyText becomes an empty body. The sender jid comes from the configuration
        // holder, not from the reply.
        messageSender.sendMessageWithAttachment(
            null,
            replyMessage.chatJid,
            chatSubType,
            xmppConfigurationHolder.getJidString(),
            replyMessage.replyText.orEmpty(),
            null,
            null,
            null,
            replyMessage.timestamp,
            connection
        )
    }

    override fun sendPlainMessage(message: Message, connection: AbstractXMPPConnection) {
        // with brings the mapper's members into scope, including the toFileAttachmentExtension
        // extension.
        with(xmppLibMessageDataMapper) {
            // Null mentions are dropped and both lists are copied into mutable lists for
            // buildExtensions. A message without a reply passes null for the reply extension.
            messageSender.sendMessageWithAttachment(
                message.id,
                message.chatJid,
                message.chatSubType,
                message.userJid,
                message.body,
                message.attachment.toFileAttachmentExtension(),
                message.reply?.let { toMessageReplyExtension(it) },
                buildExtensions(message.mentions.filterNotNull().toMutableList(), message.formatDeltaOps.toMutableList()),
                message.timestamp,
                connection
            )
        }
    }
}
