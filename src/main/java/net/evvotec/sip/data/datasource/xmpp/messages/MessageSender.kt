/*
 * Sends outgoing chat messages and read-status stanzas over a Smack XMPP connection and reports
 * the local outcome through two RxJava PublishSubjects, one for domain messages and one for status
 * updates. A new message is emitted as NOT_SENT before any network work. It is then either
 * confirmed through saveMessage when a matching archive reply arrives, or marked failed through
 * fireMessageSendFailed. Per-message analytics traces are kept in traceMap, keyed by stanza id,
 * and completeTrace removes each one so it is recorded at most once. A resend, where the caller
 * supplies the stanza id, is first checked against the archive so it is not delivered twice.
 */
package net.evvotec.sip.data.datasource.xmpp.messages

import net.evvotec.sip.domain.analytics.ParamNames
import net.evvotec.sip.domain.analytics.ParamValues
import com.daldevo.uanalytics.event.Event
import net.evvotec.sip.domain.analytics.EventNames
import io.reactivex.rxjava3.subjects.PublishSubject
import net.evvotec.sip.data.datasource.storages.IIpsDomainStorage
import net.evvotec.sip.data.datasource.xmpp.managers.ServerTimeManager
import net.evvotec.sip.data.datasource.xmpp.managers.StanzaIdUtil
import net.evvotec.sip.data.datasource.xmpp.managers.archive.XmamManager
import net.evvotec.sip.data.datasource.xmpp.managers.markasunread.elements.UnmarkUnreadExtension
import net.evvotec.sip.data.datasource.xmpp.managers.servicediscovery.ServiceDiscoveryManagerWrapper
import net.evvotec.sip.data.datasource.xmpp.messages.listeners.ChatStanzaAckListener
import net.evvotec.sip.data.datasource.xmpp.messages.listeners.MessageAckListener
import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.data.model.messaging.exceptions.XmppExceptionDataMapper
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException
import net.evvotec.sip.data.model.messaging.mapper.XmppLibMessageDataMapper
import net.evvotec.sip.data.model.messaging.xmpp.FileAttachmentMessageExtension
import net.evvotec.sip.data.model.messaging.xmpp.MessageEntity
import net.evvotec.sip.data.model.messaging.xmpp.MessageStatusEntity
import net.evvotec.sip.data.model.messaging.xmpp.ReplyMessageExtension
import net.evvotec.sip.data.model.messaging.xmpp.MessageStatus as XmppMessageStatus
import net.evvotec.sip.domain.analytics.XmppAnalyticsHelper
import net.evvotec.sip.domain.analytics.XmppMessageTrace
import net.evvotec.sip.domain.model.messaging.MessageStatus
import net.evvotec.sip.domain.model.messaging.MessageStatusUpdate
import net.evvotec.sip.domain.model.messaging.exceptions.ChatNotFoundException
import net.evvotec.sip.domain.model.messaging.exceptions.ChatOperationException
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import org.jivesoftware.smack.AbstractXMPPConnection
import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.XMPPException
import org.jivesoftware.smack.chat2.Chat
import net.evvotec.sip.data.datasource.xmpp.managers.archive.elements.ChatArchivedExtension
import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.StanzaBuilder
import org.jivesoftware.smackx.chat_markers.element.ChatMarkersElements
import org.jivesoftware.smackx.hints.element.StoreHint
import org.jxmpp.jid.impl.JidCreate
import org.jxmpp.stringprep.XmppStringprepException
import java.util.concurrent.ConcurrentHashMap

class MessageSender(
    private val ipsDomainStorage: IIpsDomainStorage,
    private val xmppLibMessageDataMapper: XmppLibMessageDataMapper,
    private val xmppExceptionDataMapper: XmppExceptionDataMapper,
    private val xmppAnalyticsHelper: XmppAnalyticsHelper,
    private val timeManager: ServerTimeManager,
) : IMessageSender {

    private val logger by lazyLogger(
        AppSoftwareLevel.DataSource.Network.Protocol.XMPP,
        AppFeature.User.Messaging
    )
    /**
     * Keyed by stanza id. Written on the sending thread and read or removed from async
     * acknowledgement callbacks, hence the concurrent map.
     */
    private val traceMap = ConcurrentHashMap<String, XmppMessageTrace>()
    override val messageSubject: PublishSubject<net.evvotec.sip.domain.model.messaging.Message> =
        PublishSubject.create()
    override val statusSubject: PublishSubject<MessageStatusUpdate> = PublishSubject.create()

    /**
     * Invoked with the chat JID when the server reports the chat as missing. It is set only
     * through setImageLoader.
     */
    private var chatNotFoundCallback: ((String) -> Unit)? = null

    override fun saveMessage(messageEntity: MessageEntity) {
        logger.logObjectDebug(messageEntity, null)

        if (messageEntity != null) {
            // Closes any open trace for this stanza id with no exception, since arriving here
            // means the message is stored.
            completeTrace(messageEntity.stanzaId, null)
            val message = xmppLibMessageDataMapper.domainMapper.toMessage(messageEntity)
            messageSubject.onNext(message)
            // An unread message gets an extra SENT update carrying its own timestamp. Messages
            // already marked read get only the message emission.
            if (!message.isRead) {
                statusSubject.onNext(
                    MessageStatusUpdate(
                        message.id,
                        message.chatJid,
                        MessageStatus.SENT,
                        message.timestamp,
                        true,
                        null
                    )
                )
            }
        }
    }

    override fun updateMessageStatus(messageStatusEntity: MessageStatusEntity) {
        logger.logObjectDebug(
            "[messageStatusEntity:$messageStatusEntity]", AppFeature.User.Messaging.MessageStatus
        )
        // The mapper turns the raw status entity into the domain update, so no filtering happens
        // here.
        statusSubject.onNext(xmppLibMessageDataMapper.domainMapper.toStatusUpdate(messageStatusEntity))
    }

    @Throws(XmppOperationException::class)
    override fun sendXmppMessage(
        chatJid: String,
        stanzaId: String,
        messageStatus: XmppMessageStatus?,
        messageType: Message.Type?,
        connection: AbstractXMPPConnection
    ) {
        // A null status makes the whole call a no-op: nothing is sent, nothing is emitted, nothing
        // is thrown.
        if (messageStatus != null) {
            logger.logObjectDebug(
                "[stanzaId: $stanzaId, from: $chatJid, status: $messageStatus]",
                AppFeature.User.Messaging.MessageStatus
            )

            // Only DISPLAYED produces a chat marker. Any other status is sent as a bare message
            // carrying just the store hint.
            val ximSubtag = when (messageStatus) {
                XmppMessageStatus.DISPLAYED -> ChatMarkersElements.DisplayedExtension(stanzaId)
                else -> null
            }

            try {
                val builder = StanzaBuilder.buildMessage()
                    .to(JidCreate.from(chatJid))
                    .ofType(messageType)
                if (ximSubtag != null) {
                    builder.addExtension(ximSubtag)
                }
                // A DISPLAYED marker also clears any manual unread flag, so reading a chat and
                // unmarking it travel in one stanza.
                if (messageStatus == XmppMessageStatus.DISPLAYED) {
                    builder.addExtension(UnmarkUnreadExtension())
                }
                // Asks the server to store the stanza in its archive even though it has no body.
                StoreHint.set(builder)
                connection.sendStanza(builder.build())

                // Emitted only after sendStanza returns without throwing. The timestamp comes from
                // the server-time manager rather than the local clock, and the flag is false here,
                // unlike the locally created updates.
                statusSubject.onNext(
                    MessageStatusUpdate(
                        stanzaId,
                        chatJid,
                        xmppLibMessageDataMapper.messageExtensionMapper.toMessageStatus(messageStatus),
                        timeManager.getClockDrift(connection),
                        false,
                        null
                    )
                )
            } catch (e: XmppStringprepException) {
                // The three send-path failures are rethrown wrapped, so the caller sees a single
                // exception type.
                throw XmppOperationException("Message status sending failed.", e)
            } catch (e: SmackException.NotConnectedException) {
                throw XmppOperationException("Message status sending failed.", e)
            } catch (e: InterruptedException) {
                throw XmppOperationException("Message status sending failed.", e)
            }
        }
    }

    @Suppress("ThrowsCount")
    override fun sendMessageWithAttachment(
        stanzaId: String?,
        chatJid: String,
        chatSubType: ChatSubType,
        fromJid: String,
        text: String,
        fileAttachmentMessageExtension: FileAttachmentMessageExtension?,
        replyMessageExtension: ReplyMessageExtension?,
        reactions: ArrayList<ExtensionElement>?,
        messageTimestamp: Long,
        connection: AbstractXMPPConnection?
    ) {
        // A null stanza id marks a fresh message that gets a new id. A supplied id marks a resend,
        // which later triggers the archive check.
        val isUserMessaged = stanzaId == null
        val messageStanzaId = stanzaId ?: StanzaIdUtil.nextId()

        val domain = ipsDomainStorage.getSmsDomain() ?: ""
        val messageExtension = xmppLibMessageDataMapper.messageExtensionMapper.toExtension(
            chatJid, domain, fileAttachmentMessageExtension
        )
        val messageEntity = MessageEntity(
            messageStanzaId,
            null,
            chatJid,
            if (messageTimestamp > 0) {
                messageTimestamp
            } else {
                // Without a caller timestamp, local time is shifted by the connection's stored
                // offset. For example, a clock at 1_000_000 with an offset of 250 gives 999_750. A
                // null connection, or one with no entry in the offset map, uses 0.
                System.currentTimeMillis() - (connection?.let { timeManager.offsetsByConnection[it] }
                    ?: 0L)
            },
            chatSubType,
            false,
            fromJid,
            text,
            messageExtension,
            replyMessageExtension,
            extensions = reactions
        )
        logger.logObjectDebug(messageEntity, null)
        // Ends any trace left open under this id by an earlier attempt before a new one is
        // created.
        completeTrace(messageStanzaId, null)

        val message = xmppLibMessageDataMapper.domainMapper.toMessage(messageEntity)
        // The message and its NOT_SENT status are published before the connection is checked, so
        // the UI shows the message even when sending fails.
        messageSubject.onNext(message)
        statusSubject.onNext(
            MessageStatusUpdate(
                message.id,
                message.chatJid,
                MessageStatus.NOT_SENT,
                message.timestamp,
                true,
                null
            )
        )

        // An unauthenticated or missing connection is reported as NotConnectedException, which
        // fireMessageSendFailed maps to the NOT_SENT status and the NOT_CONNECTED analytics
        // reason.
        if (connection == null || !connection.isAuthenticated) {
            logger.logObject("[Not authenticated, message not sent, ${logger.formatHidden(messageEntity)}", null)
            val exception = SmackException.NotConnectedException("Not authenticated")
            fireMessageSendFailed(messageEntity, exception, null)
            return
        }

        try {
            // Only resends query the archive. For a fresh id that round trip is skipped.
            val isMessageAlreadyExists = if (!isUserMessaged) {
                isAlreadyArchived(messageEntity, connection)
            } else {
                false
            }

            if (!isMessageAlreadyExists) {
                // The time is recomputed at send time, so a resend delayed by the archive query
                // gets a current server-based timestamp instead of the one computed above.
                messageEntity.time = if (messageTimestamp > 0) {
                    messageTimestamp
                } else {
                    timeManager.getClockDrift(connection)
                }
                val msg = buildMessage(messageEntity, connection)
                // The listener is stored in traceMap before the send starts. fireMessageSendFailed
                // later compares a failing listener against this entry by identity.
                val ackListener =
                    createMessageAckListener(timeManager, connection, messageEntity).also {
                        traceMap[messageStanzaId] = it
                        it.finishTrace()
                    }
                sendWithAckListener(connection, msg, ackListener)
            }
        } catch (e: XmppStringprepException) {
            handleSendException(e, messageEntity)
        } catch (e: InterruptedException) {
            handleSendException(e, messageEntity)
        } catch (e: XMPPException.XMPPErrorException) {
            // Maps the stanza error condition to ChatNotFoundException or MessagingOperationException
            val errorToSend = xmppExceptionDataMapper.toMessagingException(e)
            handleSendException(errorToSend, messageEntity)
            // The failure status has already been emitted by handleSendException. The
            // ChatNotFoundException case additionally notifies the registered callback with the
            // chat JID.
            when (errorToSend) {
                is ChatNotFoundException -> {
                    chatNotFoundCallback?.invoke(messageEntity.chatJid)
                    return
                }
            }
        } catch (e: SmackException.NotConnectedException) {
            handleSendException(e, messageEntity)
        } catch (e: SmackException.NoResponseException) {
            handleSendException(e, messageEntity)
        }
    }

    override fun setImageLoader(callback: ((String) -> Unit)?) {
        // Despite the name, this stores the chat-not-found callback. Passing null stops those
        // notifications.
        chatNotFoundCallback = callback
    }

    private fun isAlreadyArchived(
        messageEntity: MessageEntity,
        connection: AbstractXMPPConnection
    ): Boolean {
        // Asks the archive manager whether a message with this stanza id is already stored on the
        // server.
        val receipt = XmamManager.obtain(connection).requestReceipt(messageEntity.stanzaId)
        if (receipt != null && receipt.isArchived) {
            logger.logObjectDebug("[Message was already archived, ${logger.formatHidden(messageEntity)}", null)
            // The archive receipt's timestamp becomes the uid. saveMessage then publishes the
            // message and ends its trace as if the acknowledgement had arrived.
            messageEntity.uid = receipt.timestamp
            saveMessage(messageEntity)
            return true
        }
        return false
    }

    private fun sendWithAckListener(
        connection: AbstractXMPPConnection,
        msg: Message,
        ackListener: MessageAckListener
    ) {
        // Waits up to 30 seconds for a stanza matched by the archive-id filter on the sent stanza
        // id. That reply, not the send itself, counts as acknowledgement. A timeout or any other
        // error goes to onAckFailed.
        connection.sendAsync(msg, ChatArchivedExtension.ArchiveIdFilter(msg.stanzaId), 30_000L)
            .onSuccess { stanza ->
                ackListener.onAcknowledged(stanza)
            }.onError { exception ->
                ackListener.onAckFailed(msg, exception)
            }
    }

    /**
     * Success and failure are wired back to saveMessage and fireMessageSendFailed. The time lambda
     * reads the clock drift each time it is called, not once at creation.
     */
    private fun createMessageAckListener(
        timeManager: ServerTimeManager,
        connection: AbstractXMPPConnection,
        entity: MessageEntity
    ) = MessageAckListener(
        xmppAnalyticsHelper,
        ::saveMessage,
        ::fireMessageSendFailed,
        { timeManager.getClockDrift(connection) },
        entity
    )

    private fun buildMessage(msgEntity: MessageEntity, connection: AbstractXMPPConnection): Message {
        val sdManager = ServiceDiscoveryManagerWrapper.getInstance(connection)
        val from = connection.user
        // The subtype decides the stanza type: group chats use groupchat, everything else uses
        // chat.
        val chatType =
            if (msgEntity.chatSubType.isGroupChat) Message.Type.groupchat else Message.Type.chat
        val replyExtension = msgEntity.replyExtension
        val reactionsList = msgEntity.extensions
        return xmppLibMessageDataMapper.buildMessage(
            sdManager, from, msgEntity.stanzaId, msgEntity.chatJid, msgEntity.body,
            msgEntity.extension, replyExtension, reactionsList, chatType
        )
    }

    @Suppress("CyclomaticComplexMethod")
    private fun fireMessageSendFailed(
        entity: MessageEntity,
        exception: Throwable,
        listener: ChatStanzaAckListener?
    ) {
        logger.logThrowableWithObject(exception, entity, null)
        // NotConnectedException decides both the analytics reason and, further down, NOT_SENT
        // versus SEND_ERROR. Any exception other than the two named Smack ones is reported as
        // EXCEPTION.
        val notConnected = exception is SmackException.NotConnectedException
        val reason = when {
            notConnected -> ParamValues.NOT_CONNECTED
            exception is SmackException.NoResponseException -> ParamValues.NO_RESPONSE
            else -> ParamValues.EXCEPTION
        }
        // The analytics event is logged before the stale-listener check, so it is recorded even
        // when the rest of the handling is skipped.
        xmppAnalyticsHelper.analytics.logEvent(
            Event.Builder(EventNames.SEND_MESSAGE_ERROR)
                .apply { addParam(ParamNames.SEND_ERROR_REASON, reason) }
                .build()
        )
        val stanzaId = entity.stanzaId
        // A null listener is a failure raised directly here and always completes the trace. A
        // listener counts only if it is the same instance stored under this id. An older listener,
        // replaced by a later attempt, is ignored so it cannot mark a newer send as failed.
        if (listener == null) {
            completeTrace(stanzaId, exception)
        } else if (traceMap[stanzaId] === listener) {
            completeTrace(stanzaId, exception)
        } else {
            logger.logObjectDebug("[skip]", null)
            return
        }
        val message = xmppLibMessageDataMapper.domainMapper.toMessage(entity)
        messageSubject.onNext(message)
        // Connection loss yields NOT_SENT. Server errors, timeouts and other exceptions yield
        // SEND_ERROR. The cause is wrapped in ChatOperationException on the update.
        val status = if (notConnected) {
            MessageStatus.NOT_SENT
        } else {
            MessageStatus.SEND_ERROR
        }
        val ex = ChatOperationException("Message sent failed", exception)
        statusSubject.onNext(
            MessageStatusUpdate(
                message.id,
                message.chatJid,
                status,
                message.timestamp,
                true,
                ex
            )
        )
    }

    private fun handleSendException(throwable: Exception, messageEntity: MessageEntity) {
        logger.logThrowableWithObject(throwable, "[Message sending failed ${
            logger.formatHidden(messageEntity)
        }", null)
        // Passing no listener means the trace is always completed and the failure is always
        // published.
        fireMessageSendFailed(messageEntity, throwable, null)
    }

    private fun completeTrace(stanzaId: String, exception: Throwable?) {
        // Removing before recording makes repeated calls for the same id no-ops, so a trace is
        // recorded once. An id with no entry is ignored.
        traceMap.remove(stanzaId)?.recordFailure(exception, false)
    }
}
