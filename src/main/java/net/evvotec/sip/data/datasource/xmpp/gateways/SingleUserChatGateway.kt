/*
 * Connects the app's one-to-one messaging layer to an XMPP client wrapper. Outgoing actions
 * (messages, edits, removals, reactions, presence stanzas, chat states) and server queries
 * (history, recent chats, mute and hide lists, upload slots) go through xmppLibWrapper, mostly
 * inside connectionGuard.runAuthenticated. Queries come back as cold RxJava 3 Singles or
 * Completables, so nothing is sent until someone subscribes, and xmppLibMessageDataMapper maps
 * their results to domain types. Events flow out through the public subjects, which the wrapper
 * reaches through the gateway back-reference set in init. XmppConnectionStateListener turns
 * connection callbacks into ConnectionStatus values and calls initConnection to connect again from
 * the stored configuration.
 */
package net.evvotec.sip.data.datasource.xmpp.gateways

import app.actions.ActionRunner
import app.tasks.ActionTask
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.Callable
import net.evvotec.sip.data.datasource.xmpp.managers.editing.elements.EditExtension
import net.evvotec.sip.data.datasource.xmpp.managers.archive.elements.ChatArchivedExtension
import net.evvotec.sip.data.datasource.xmpp.messages.listeners.EditingMessageAckListener
import net.evvotec.sip.data.datasource.xmpp.messages.listeners.RemovingMessageAckListener
import net.evvotec.sip.data.datasource.xmpp.wrappers.ChatEventHandler
import net.evvotec.sip.data.datasource.xmpp.wrappers.MessageEventCallback
import net.evvotec.sip.data.datasource.xmpp.managers.attachments.elements.SlotRequestIQResult
import net.evvotec.sip.data.datasource.xmpp.managers.recent.elements.RecentRequestIQResult
import net.evvotec.sip.data.datasource.xmpp.wrappers.AttachmentSlotRequester
import net.evvotec.sip.data.datasource.xmpp.wrappers.ChatHistoryFetcher
import net.evvotec.sip.data.datasource.xmpp.wrappers.HistoryFetchTask
import net.evvotec.sip.data.datasource.xmpp.wrappers.RecentQuery
import net.evvotec.sip.data.datasource.xmpp.wrappers.history.HistoryRequestArgs
import net.evvotec.sip.data.datasource.xmpp.wrappers.FederatedChannelsQuery
import net.evvotec.sip.data.datasource.xmpp.managers.hidechats.iq.GetHiddenChatListIQ
import net.evvotec.sip.data.datasource.xmpp.managers.hidechats.providers.GetHiddenChatListIQResult
import net.evvotec.sip.data.datasource.xmpp.managers.hidechats.iq.HideChatIQ
import net.evvotec.sip.data.datasource.xmpp.managers.hidechats.iq.UnhideChatIQ
import net.evvotec.sip.data.datasource.xmpp.managers.mute.elements.MuteChatsIQ
import net.evvotec.sip.data.datasource.xmpp.managers.mute.elements.UnmuteChatsIQ
import net.evvotec.sip.data.model.messaging.xmpp.HistoryResult
import org.jxmpp.jid.impl.JidCreate
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.ReplaySubject
import net.evvotec.sip.data.datasource.db.DbQueryCallable
import net.evvotec.sip.data.datasource.db.DbTaskCallable
import net.evvotec.sip.data.datasource.xmpp.IXmppConnectionStateListener
import net.evvotec.sip.data.datasource.xmpp.connection.XmppConnectionGuard
import net.evvotec.sip.data.datasource.xmpp.managers.ChatStateManager
import net.evvotec.sip.data.datasource.xmpp.managers.ServerTimeManager
import net.evvotec.sip.data.datasource.xmpp.managers.StanzaIdUtil
import net.evvotec.sip.data.datasource.xmpp.managers.rosterwindow.RosterPresenceAction
import net.evvotec.sip.data.datasource.xmpp.managers.rosterwindow.RosterWindowHolder
import net.evvotec.sip.data.datasource.xmpp.wrappers.CommonXmppLibWrapper
import net.evvotec.sip.data.datasource.xmpp.wrappers.PresenceAndContactQuery
import net.evvotec.sip.data.datasource.xmpp.wrappers.MessageReactionSender
import net.evvotec.sip.data.datasource.xmpp.managers.reaction.ReactionsManager
import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.data.model.messaging.exceptions.IncorrectXmppLibStateException
import net.evvotec.sip.data.model.messaging.exceptions.LoginException
import net.evvotec.sip.data.model.messaging.exceptions.XmppConfigurationException
import net.evvotec.sip.data.model.messaging.exceptions.XmppInitException
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException
import net.evvotec.sip.data.model.messaging.mapper.ChatStatusDataMapper
import net.evvotec.sip.data.model.messaging.mapper.PresenceDataMapper
import net.evvotec.sip.data.model.messaging.mapper.XmppLibChatStateDataMapper
import net.evvotec.sip.data.model.messaging.mapper.SingleChatWrapper
import net.evvotec.sip.data.model.messaging.mapper.XmppLibMessageDataMapper
import net.evvotec.sip.data.model.messaging.xmpp.ChatState
import net.evvotec.sip.data.model.messaging.xmpp.FileAttachmentMessageExtension
import net.evvotec.sip.data.model.messaging.xmpp.MessageEditedEntity
import net.evvotec.sip.data.model.messaging.xmpp.MessageEntity
import net.evvotec.sip.data.model.messaging.xmpp.MessageReactionEntity
import net.evvotec.sip.data.model.messaging.xmpp.MessageRemovedEntity
import net.evvotec.sip.data.model.messaging.xmpp.MessageUpdateEntity
import net.evvotec.sip.data.model.messaging.xmpp.ReplyMessageExtension
import net.evvotec.sip.data.model.messaging.xmpp.XmppConfiguration
import net.evvotec.sip.domain.model.messaging.ChatInteraction
import net.evvotec.sip.domain.model.messaging.ConnectionStatus
import net.evvotec.sip.domain.model.messaging.ConnectionStatusWithCreds
import net.evvotec.sip.domain.model.messaging.ConnectionStatusWithException
import net.evvotec.sip.domain.model.messaging.Message
import net.evvotec.sip.domain.model.messaging.MessageMention
import net.evvotec.sip.domain.model.messaging.MessageReaction
import net.evvotec.sip.domain.model.delta.DeltaOp
import net.evvotec.sip.data.model.messaging.db.Mention
import net.evvotec.sip.domain.model.messaging.MessageReply
import net.evvotec.sip.domain.model.messaging.MessageStatus
import net.evvotec.sip.domain.model.messaging.MessageUpdate
import net.evvotec.sip.domain.model.messaging.Presence
import net.evvotec.sip.domain.model.messaging.PresenceUpdate
import net.evvotec.sip.domain.model.messaging.RecentHistoryResult
import net.evvotec.sip.domain.model.messaging.attachments.MessageAttachment
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord
import net.evvotec.sip.domain.model.messaging.exceptions.MessagingOperationException
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory
import org.jivesoftware.smack.AbstractXMPPConnection
import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.chat2.Chat
import org.jivesoftware.smackx.disco.ServiceDiscoveryManager
import net.evvotec.sip.data.datasource.xmpp.managers.archive.elements.IpsMam2IQResult
import rx.Completable
import rx.schedulers.Schedulers

/**
 * Three methods put their work on the injected ioScheduler: disconnect, updateConnectionConfig and
 * setTypingEnabled. The other background calls use Rx3Schedulers.io(), and some use no scheduler
 * at all.
 */
class SingleUserChatGateway(
    val xmppLibWrapper: CommonXmppLibWrapper,
    val presenceDataMapper: PresenceDataMapper,
    val chatStatusDataMapper: ChatStatusDataMapper,
    val xmppLibMessageDataMapper: XmppLibMessageDataMapper,
    val ioScheduler: Scheduler,
    val xmppConfigurationHolder: XmppConfigurationHolder,
    val appConfigRepository: IAppConfigRepository,
) : ISingleUserChatGateway, CommonXmppLibWrapper.IXmppEventsListener {

    /**
     * Starts at CONNECTION_CLOSED, so the subject always holds a value and each new subscriber at
     * once receives the latest status. RxJava 3 rejects null items, so value stays non-null while
     * the subject is live, which clearChace relies on through value!!.
     */
    @JvmField
    val connectionStatusSubject: BehaviorSubject<ConnectionStatus> =
        BehaviorSubject.createDefault(ConnectionStatus(ConnectionStatus.Status.CONNECTION_CLOSED))
    /**
     * Like the other PublishSubjects below, it does not replay. A subscriber only sees items
     * emitted after it subscribes, and anything emitted while nobody listens is lost.
     */
    @JvmField
    val messageSentSubject = PublishSubject.create<Message>()
    @JvmField
    val messageReceivedSubject = PublishSubject.create<Message>()
    @JvmField
    val presenceSubject = PublishSubject.create<PresenceUpdate>()
    @JvmField
    val lastActivitySubject = PublishSubject.create<PresenceUpdate>()
    @JvmField
    val muteSubject = PublishSubject.create<Pair<String, Boolean>>()
    @JvmField
    val markAsUnreadSubject = PublishSubject.create<Pair<String, Boolean>>()
    @JvmField
    val hideChatSubject = PublishSubject.create<Pair<String, Boolean>>()
    @JvmField
    val recentHistorySubject = PublishSubject.create<RecentHistoryResult>()
    @JvmField
    val chatStateSubject = PublishSubject.create<ChatState>()
    @JvmField
    val messageUpdateSubject = PublishSubject.create<MessageUpdate>()
    @JvmField
    val typingSubject = PublishSubject.create<Unit>()
    @JvmField
    val messageRemovedSubject = PublishSubject.create<MessageUpdate>()
    @JvmField
    val messageEditedSubject = PublishSubject.create<MessageUpdate>()
    @JvmField
    val messageDeliverySubject = PublishSubject.create<MessageUpdate>()
    @JvmField
    val reactionSubject = PublishSubject.create<MessageReaction>()
    @JvmField
    val archiveSubject = PublishSubject.create<Unit>()

    val subscriptionRequestSubject = PublishSubject.create<String>()
    @JvmField
    val logger: Logger = LoggerFactory.getLogger(
        AppSoftwareLevel.DataSource.Network.Protocol.XMPP,
        AppFeature.User.Messaging,
    )
    /**
     * Replays at most the last 10 interactions to each new subscriber, so a late observer still
     * sees, for example, the Unavailable pushed by disconnectConnection.
     */
    @JvmField
    val chatInteractionSubject: ReplaySubject<ChatInteraction> = ReplaySubject.createWithSize(10)

    /**
     * Runs during construction, before any caller can use the gateway. The wrapper gets its
     * connection listener and a reference back to this instance here.
     */
    init {
        xmppLibWrapper.connectionStateListener = XmppConnectionStateListener()
        // The error paths of updateMessageReaction, sendEditingMessage and sendRemovingMessage
        // read this reference back through xmppLibWrapper.gateway to reach the subjects. While it
        // stays set to this instance, those emissions land on this gateway's own subjects.
        xmppLibWrapper.gateway = this
        logger.log("[SingleUserChatGateway()]")
    }


    /**
     * Sends a bare "available" presence over the authenticated connection. If the guard throws
     * XmppOperationException, the failure is only logged, so the caller never learns of it.
     */
    override fun sendInitialPresence() {
        logger.i("[SingleUserChatGateway.sendInitialPresence]", AppFeature.User.Presence)
        try {
            xmppLibWrapper.connectionGuard.runAuthenticated(
                "sendInitialPresence()",
                XmppConnectionGuard.ThrowableFunction { connection ->
                    connection.sendStanza(org.jivesoftware.smack.packet.Presence(org.jivesoftware.smack.packet.Presence.Type.available))
                },
            )
        } catch (e: XmppOperationException) {
            xmppLibWrapper.logger.w(e, "[sendInitialPresence() failed]", AppFeature.User.Presence)
        }
    }

    override fun getChatStates() = chatStateSubject

    override fun getTypingEvents() = typingSubject

    /**
     * ChatHistoryFetcher is always given true here, whereas fetchChatHistoryPage passes the
     * caller's flag. There is no subscribeOn, so the query runs on whichever thread subscribes.
     */
    override fun fetchChatHistory(
        jid: String,
        chatSubType: ChatSubType,
        userId: String,
        op: Int,
    ) = SingleFromCallable(Callable {
            try {
                // If the guard returns something other than a HistoryResult, the cast throws
                // ClassCastException. The catch below does not handle it, so the Single fails with
                // that exception as is.
                xmppLibMessageDataMapper.toMessageHistoryResult(
                    xmppLibWrapper.connectionGuard.runAuthenticated("getChatHistory()", ChatHistoryFetcher(xmppLibWrapper, jid, chatSubType, userId, true, op)) as HistoryResult
                )
            } catch (e: XmppOperationException) {
                logger.e(e, null)
                // Guard failures reach subscribers as MessagingOperationException that wraps the
                // XMPP error, after being logged.
                throw MessagingOperationException(e)
            }
        })

    /**
     * When subscribed, the Completable runs initConnection with firstInit true on ioScheduler. A
     * configuration failure is therefore rethrown and fails the Completable, while connect
     * failures only show up as statuses on connectionStatusSubject.
     */
    override fun disconnect() = CompletableFromAction { initConnection(true) }.subscribeOn(ioScheduler)

    /**
     * Sends the nickname as the body of a plain message to chatJid from the configured user JID,
     * with no attachment, reply or extra extensions and a timestamp of 0.
     */
    override fun setNickname(chatJid: String, nickname: String) {
        logger.d("[chatJid:${chatJid}]", null)
        val userJid = xmppConfigurationHolder.getJidString()
        xmppLibWrapper.sendMessage(null, chatJid, userJid, nickname, null, null, null, 0L)
    }

    override fun getRemovedMessages() = messageRemovedSubject

    /**
     * Same shape as fetchChatHistory but uses HistoryFetchTask, and it is pinned to the io
     * scheduler.
     */
    override fun searchChatHistory(
        jid: String,
        chatSubType: ChatSubType,
        userId: String,
        op: Int,
    ) = SingleFromCallable(Callable {
            try {
                xmppLibMessageDataMapper.toMessageHistoryResult(
                    xmppLibWrapper.connectionGuard.runAuthenticated("searchChatHistory()", HistoryFetchTask(xmppLibWrapper, jid, chatSubType, userId, op)) as HistoryResult
                )
            } catch (e: XmppOperationException) {
                logger.e(e, null)
                throw MessagingOperationException(e)
            }
        })
        .subscribeOn(Rx3Schedulers.io())

    /**
     * The page is read inside DbTaskCallable on the io scheduler. This class passes itself in so
     * the callable can use the gateway.
     */
    override fun loadMessages(
        pageSize: Int,
        jid: String,
    ) = SingleFromCallable(DbTaskCallable(pageSize, this, jid, 1))
        .subscribeOn(Rx3Schedulers.io())

    /**
     * Pushes INIT_FINISHED only when the current status reports that it is authenticated. In any
     * other state the call does nothing.
     */
    override fun clearCache() {
        if (connectionStatusSubject.value!!.isAuthenticated()) {
            connectionStatusSubject.onNext(ConnectionStatus(ConnectionStatus.Status.INIT_FINISHED))
        }
    }

    override fun getEditedMessages() = messageEditedSubject

    /**
     * Runs PresenceNoteCallable with the contact JID on the io scheduler. updateUserPresenceNote
     * uses the same callable with the note text and a different int.
     */
    override fun getContactNote(jid: String) = SingleFromCallable(PresenceNoteCallable(this, jid, 1))
        .subscribeOn(Rx3Schedulers.io())

    override fun requestInitialRecent(): Single<*> {
        // With the initial recent request disabled no task is built. Subscribers get a
        // MessagingOperationException instead.
        when (appConfigRepository.isInitialRecentEnabled) {
            true -> {
                // The limit is read when requestInitialRecent is called, not when the Single is
                // subscribed. A setting change between the two is not picked up.
                val recentChatsLimit = appConfigRepository.recentChatsLimit
                // Passes null as both the since and before positions of queryInitialRecent.
                // requestRecentDiff fills the first position and requestRecentBefore the second.
                // There is no subscribeOn.
                return SingleFromCallable(Callable {
                    xmppLibMessageDataMapper.toRecentHistoryResult(
                        xmppLibWrapper.queryInitialRecent(null, null, recentChatsLimit),
                        xmppLibWrapper.getUserJid(),
                    )
                })
            }

            else -> {
                return Single.error<Any>(
                    MessagingOperationException(
                        "Initial recent request has failed according to dev settings"
                    )
                )
            }
        }
    }

    /**
     * Asks the server for an upload slot that matches the file's size, name, content type and
     * encryption flag, then maps the IQ result to a domain slot. A non-SlotRequestIQResult result
     * fails the Single with ClassCastException.
     */
    override fun requestSlotForAttachment(
        fileSize: Int,
        fileName: String?,
        fileContentType: String?,
        isEncrypted: Boolean,
    ) = SingleFromCallable(Callable {
        val result = xmppLibWrapper.connectionGuard.runAuthenticated(
            "requestSlotForAttachment()",
            AttachmentSlotRequester(fileSize, fileName, fileContentType, isEncrypted),
        )
        xmppLibMessageDataMapper.domainMapper.toSlot(result as SlotRequestIQResult)
    })
        .subscribeOn(Rx3Schedulers.io())

    /**
     * Checks for an authenticated connection before calling the guard. With no connection, or one
     * that is not authenticated, the call returns without sending or logging anything.
     */
    override fun requestPresenceDuration(contactJid: String) {
        logger.d("[contactJid:${contactJid}]", AppFeature.User.Contacts.Presence)
        val connection: AbstractXMPPConnection? = xmppLibWrapper.connectionHolder.getConnection()
        if (connection != null && connection.isAuthenticated) {
            try {
                xmppLibWrapper.connectionGuard.runAuthenticated(
                    "requestPresenceDuration()",
                    PresenceAndContactQuery(xmppLibWrapper, contactJid, 0),
                )
            } catch (e: XmppOperationException) {
                // Only XmppOperationException is caught and logged. The caller gets no signal that
                // the query failed.
                xmppLibWrapper.logger.w(e, "requestPresenceDuration() failed", AppFeature.User.Contacts.Presence)
            }
        }
    }

    /**
     * Returns the messages from messageEditingManager.fetchChanges for that id and chat. Because
     * of the !!, a missing editing manager throws inside the guarded block. There is no
     * subscribeOn.
     */
    override fun fetchChanges(id: Long, jid: String) = SingleFromCallable(Callable {
        xmppLibWrapper.connectionGuard.runAuthenticated("fetchChanges()") {
            xmppLibWrapper.messageEditingManager!!.fetchChanges(id, jid).messages
        }
    })

    /**
     * RecentQuery is built with the given chat ids and the int 2; requestRecentByDemand uses the
     * same query with 0. The result must be a RecentRequestIQResult for the cast to pass.
     */
    override fun requestGroupsRecent(ids: Collection<String>) =
        SingleFromCallable(Callable {
            val result = xmppLibWrapper.connectionGuard.runAuthenticated("queryGroupsRecent()", RecentQuery(xmppLibWrapper, ids, 2))
            xmppLibMessageDataMapper.toRecentHistoryResult(result as RecentRequestIQResult, xmppLibWrapper.getUserJid())
        })
            .subscribeOn(Rx3Schedulers.io())

    /**
     * A single IQ carries every id in the collection: HideChatIQ when hidden is true, UnhideChatIQ
     * otherwise. The IQ reply is discarded; only success or failure reaches the Completable.
     */
    override fun setChatsHidden(ids: Collection<String>, hidden: Boolean) =
        CompletableFromCallable(
            Callable {
                xmppLibWrapper.connectionGuard.runAuthenticated("hideChats()") {
                    xmppLibWrapper.hideChatManager!!.sendIqRequest(if (hidden) HideChatIQ(ids, true) else UnhideChatIQ(ids, true))
                }
            }
        )
            .subscribeOn(Rx3Schedulers.io())

    override fun updateConnectionConfig(
        host: String,
        port: Int,
        domain: String,
        login: String,
        password: String,
    ): io.reactivex.rxjava3.core.Completable {
        // The password goes through logger.mask before it is logged; the other connection fields
        // are logged as they are.
        logger.d("[host:${host}, port:${port}, domain:${domain}, login:${login}, password:${logger.mask(password)}]", null)
        // Nothing changes until the Completable is subscribed. ConnectionConfigUpdateAction then
        // runs on ioScheduler with this gateway and the five values.
        return CompletableFromAction(ConnectionConfigUpdateAction(this, host, port, domain, login, password))
            .subscribeOn(ioScheduler)
    }

    /**
     * Uses FederatedChannelsQuery with 1, where queryFederatedChannels uses 0. This one has no
     * subscribeOn and returns the guard's raw result without mapping it.
     */
    override fun requestCompanySmsGroups() = SingleFromCallable(Callable {
        xmppLibWrapper.connectionGuard.runAuthenticated("getCompanySmsGroups()", FederatedChannelsQuery(xmppLibWrapper, 1))
    })

    override fun sendAttachmentMessage(
        timestamp: Long,
        chatJid: String,
        messageId: String,
        body: String,
        chatSubType: ChatSubType,
        reply: MessageReply?,
        attachment: MessageAttachment?,
    ) {
        logger.d("[chatJid:${chatJid}, messageId:${messageId}]", null)
        val participant = xmppConfigurationHolder.getJidString()
        // A reply extension is built only when a reply is given; otherwise the outgoing message
        // carries none.
        val replyExtension: ReplyMessageExtension? =
            if (reply != null) xmppLibMessageDataMapper.toMessageReplyExtension(reply) else null
        // toFileAttachmentExtension is called on the nullable attachment as receiver, so the
        // mapper decides what a null attachment maps to. The result is typed as nullable.
        val attachmentExtension: FileAttachmentMessageExtension? =
            xmppLibMessageDataMapper.run { attachment.toFileAttachmentExtension() }
        try {
            val messageEntity = MessageEntity(
                messageId,
                null,
                chatJid,
                timestamp,
                chatSubType,
                false,
                participant,
                body,
                attachmentExtension,
                replyExtension,
                null,
            )
            // The message itself goes through messageSender.sendMessageWithAttachment on the
            // guarded connection, with the configured user JID as participant. The third extension
            // slot is always null.
            xmppLibWrapper.connectionGuard.runAuthenticated(
                "checkMessageArchived()",
                XmppConnectionGuard.ThrowableFunction<AbstractXMPPConnection, Unit> { connection ->
                    xmppLibWrapper.messageSender.sendMessageWithAttachment(
                        messageId, chatJid, chatSubType, participant, body,
                        attachmentExtension, replyExtension, null, timestamp, connection,
                    )
                },
            )
        } catch (e: XmppOperationException) {
            // Only XmppOperationException from the guard is caught. A failed send is logged as a
            // warning and nothing is emitted to any subject.
            xmppLibWrapper.logger.w(e, "[checkMessageArchived failed]", null)
        }
    }

    /**
     * Updates the user's own presence note through the same callable that getContactNote uses,
     * passing the note text instead of a JID.
     */
    override fun updateUserPresenceNote(note: String) = SingleFromCallable(PresenceNoteCallable(this, note, 0))
        .subscribeOn(Rx3Schedulers.io())

    override fun updateMessageReaction(
        operationId: String,
        messageId: String,
        reaction: String,
        operation: MessageReaction.Operation,
    ) {
        // A missing user JID throws IllegalArgumentException to the caller before any entity or
        // stanza is built. This path is not caught below.
        val userJid = xmppConfigurationHolder.getJidString()
            ?: throw IllegalArgumentException("User jid is null in xmpp configuration")
        val reactionEntity: MessageReactionEntity = xmppLibWrapper.messageDataMapper.toMessageReactionEntity(
            userJid,
            operationId,
            operation,
            messageId,
            reaction,
        )
        // A fresh stanza id for this send. The failure path uses it to close the message trace
        // that belongs to this attempt.
        val stanzaId = StanzaIdUtil.nextId()
        try {
            xmppLibWrapper.connectionGuard.runAuthenticated(
                "toggleReaction",
                MessageReactionSender(
                    xmppLibWrapper,
                    operationId,
                    stanzaId,
                    messageId,
                    reaction,
                    operation,
                    reactionEntity,
                ),
            )
        } catch (e: XmppOperationException) {
            // On failure the error is logged with all reaction details, and the trace for stanzaId
            // is finished as unsuccessful before anything is emitted.
            xmppLibWrapper.logToggleReactionFailed(e, operationId, messageId, reaction, operation)
            xmppLibWrapper.finishMessageTrace(stanzaId, false, e)
            // The failed reaction is still mapped and pushed on reactionSubject, built from the
            // same reactionEntity and the configured JID, so observers receive it even though the
            // send failed.
            val gateway = xmppLibWrapper.gateway
            if (gateway != null) {
                val from = gateway.xmppConfigurationHolder.getJidString()
                val messageReaction = gateway.xmppLibMessageDataMapper.domainMapper
                    .toReaction(from, reactionEntity)
                gateway.reactionSubject.onNext(messageReaction)
            }
        }
    }

    /**
     * ContactsSyncAction gets the enabled flag and runs on ioScheduler only when the Completable
     * is subscribed.
     */
    override fun setTypingEnabled(enabled: Boolean): io.reactivex.rxjava3.core.Completable {
        logger.log("[SingleUserChatGateway.disconnect]")
        return CompletableFromAction(ContactsSyncAction(this, enabled, 0))
            .subscribeOn(ioScheduler)
    }


    override fun getArchiveEvents() = archiveSubject

    override fun sendMessageWithAttachment(
        stanzaId: String?,
        contactJid: String,
        body: String,
        timestamp: Long,
        attachment: MessageAttachment?,
        reply: MessageReply?,
        extensions: List<MessageMention>?,
        fileSources: List<DeltaOp>?,
    ) {
        logger.d("[contactJid:$contactJid]", null)
        val userJid = xmppConfigurationHolder.getJidString()
        val mapper = xmppLibWrapper.messageDataMapper
        // Uses xmppLibWrapper.messageDataMapper rather than this class's xmppLibMessageDataMapper
        // for the reply, attachment and extra extensions.
        val replyExtension = if (reply != null) mapper.toMessageReplyExtension(reply) else null
        // The mention and file-source lists are copied into mutable lists before buildExtensions.
        // A null list stays null rather than becoming empty.
        xmppLibWrapper.sendMessage(
            stanzaId,
            contactJid,
            userJid,
            body,
            mapper.run { attachment.toFileAttachmentExtension() },
            replyExtension,
            mapper.buildExtensions(extensions?.toMutableList(), fileSources?.toMutableList()),
            timestamp,
        )
    }

    /**
     * Returns true only if the held connection is connected and the connection read again from the
     * holder is authenticated. A missing connection at either read gives false.
     */
    override fun isConnected(): Boolean {
        val connection: AbstractXMPPConnection? = xmppLibWrapper.connectionHolder.getConnection()
        if (connection != null && connection.isConnected) {
            val currentConnection: AbstractXMPPConnection? = xmppLibWrapper.connectionHolder.getConnection()
            if (currentConnection != null && currentConnection.isAuthenticated) {
                return true
            }
        }
        return false
    }

    override fun getPresenceUpdates() = presenceSubject

    /**
     * The limit is read inside the callable, so the value at subscription time applies. A null
     * recentManager throws at the !! inside the guarded block. There is no subscribeOn.
     */
    override fun requestBusinessRecent() =
        SingleFromCallable(Callable {
            val result = xmppLibWrapper.connectionGuard.runAuthenticated("requestBusinessRecent()") {
                xmppLibWrapper.recentManager!!.requestBusinessRecent(appConfigRepository.recentChatsLimit)
            }
            xmppLibMessageDataMapper.toRecentHistoryResult(result, xmppLibWrapper.getUserJid())
        })

    /**
     * Fetches the recent chats before the given point, reading the limit at subscription time, on
     * the io scheduler.
     */
    override fun requestRecentBefore(before: Long) =
        SingleFromCallable(Callable {
            xmppLibMessageDataMapper.toRecentHistoryResult(
                xmppLibWrapper.queryInitialRecent(null, before, appConfigRepository.recentChatsLimit),
                xmppLibWrapper.getUserJid(),
            )
        })
            .subscribeOn(Rx3Schedulers.io())

    /**
     * Sends a "subscribe" presence addressed to the bare form of jid. Failures from the guard are
     * logged and not reported to the caller.
     */
    override fun subscribe(jid: String) {
        try {
            xmppLibWrapper.connectionGuard.runAuthenticated(
                "subscribe()",
                XmppConnectionGuard.ThrowableFunction { connection ->
                    connection.sendStanza(org.jivesoftware.smack.packet.Presence(JidCreate.bareFrom(jid), org.jivesoftware.smack.packet.Presence.Type.subscribe))
                },
            )
        } catch (e: XmppOperationException) {
            xmppLibWrapper.logger.w(e, "[subscribe() failed]", AppFeature.User.Presence)
        }
    }

    /**
     * Sends a "probe" presence to the bare JID to ask for the contact's current presence. Failures
     * are logged only.
     */
    override fun sendPresenceProbe(jid: String) {
        try {
            xmppLibWrapper.connectionGuard.runAuthenticated(
                "sendPresenceProbe()",
                XmppConnectionGuard.ThrowableFunction { connection ->
                    connection.sendStanza(org.jivesoftware.smack.packet.Presence(JidCreate.bareFrom(jid), org.jivesoftware.smack.packet.Presence.Type.probe))
                },
            )
        } catch (e: XmppOperationException) {
            xmppLibWrapper.logger.w(e, "[sendPresenceProbe() failed]", AppFeature.User.Presence)
        }
    }

    override fun observeLastActivity(): Observable<PresenceUpdate> = lastActivitySubject

    override fun observeMuteChanges(): Observable<Pair<String, Boolean>> = muteSubject

    override fun observeMarkAsUnreadChanges(): Observable<Pair<String, Boolean>> = markAsUnreadSubject

    /**
     * Passes the immediate flag straight to the roster window holder, which decides how to
     * refresh.
     */
    override fun requestRosterWindow(immediate: Boolean) {
        xmppLibWrapper.rosterWindowHolder.updateRosterWindow(immediate)
    }

    override fun observeSubscriptionRequests(): Observable<String> = subscriptionRequestSubject

    /**
     * Answers a subscription request with a "subscribed" presence to the bare JID. Failures are
     * logged only.
     */
    override fun acceptSubscription(jid: String) {
        try {
            xmppLibWrapper.connectionGuard.runAuthenticated(
                "acceptSubscription()",
                XmppConnectionGuard.ThrowableFunction { connection ->
                    connection.sendStanza(org.jivesoftware.smack.packet.Presence(JidCreate.bareFrom(jid), org.jivesoftware.smack.packet.Presence.Type.subscribed))
                },
            )
        } catch (e: XmppOperationException) {
            xmppLibWrapper.logger.w(e, "[acceptSubscription() failed]", AppFeature.User.Presence)
        }
    }

    /**
     * The same RecentQuery as requestGroupsRecent but built with 0, mapped the same way and run on
     * the io scheduler.
     */
    override fun requestRecentByDemand(ids: Collection<String>) =
        SingleFromCallable(Callable {
            val result = xmppLibWrapper.connectionGuard.runAuthenticated("queryByDemandRecent()", RecentQuery(xmppLibWrapper, ids, 0))
            xmppLibMessageDataMapper.toRecentHistoryResult(result as RecentRequestIQResult, xmppLibWrapper.getUserJid())
        })
            .subscribeOn(Rx3Schedulers.io())

    override fun getChatInteractions() = chatInteractionSubject

    /**
     * Clears every stored server time offset while holding the map's own monitor. Any other code
     * that locks offsetsByConnection waits until the map is empty.
     */
    override fun resetSession() {
        val serverTimeManager: ServerTimeManager = xmppLibWrapper.serverTimeManager
        synchronized(serverTimeManager.offsetsByConnection) {
            serverTimeManager.offsetsByConnection.clear()
        }
    }

    /**
     * With removeAccountData false, the stored configuration is left alone and only the connection
     * is reset.
     */
    override fun disconnectConnection(removeAccountData: Boolean, cancelReconnection: Boolean) {
        if (removeAccountData) {
            val holder = xmppConfigurationHolder
            // The five connection fields are cleared while holding the holder's monitor. Code that
            // locks the same holder sees either all of them set or all cleared. Port becomes -1
            // rather than 0.
            synchronized(holder) {
                val configuration: XmppConfiguration = holder.configuration
                configuration.host = null
                configuration.port = -1
                configuration.domain = null
                configuration.login = null
                configuration.password = null
            }
        }
        xmppLibWrapper.logger.log("[CommonXmppLibWrapper.disconnectConnection]")
        // The first argument is always false here; cancelReconnection is passed through from the
        // caller.
        xmppLibWrapper.resetConnection(false, cancelReconnection)
        // Pushed after the reset. Because chatInteractionSubject replays, later subscribers also
        // receive Unavailable.
        chatInteractionSubject.onNext(ChatInteraction.Unavailable)
    }

    /**
     * Exposes the message sender's messageSubject directly; this class adds no mapping or
     * filtering.
     */
    override fun observeChats(): Observable<*> = xmppLibWrapper.messageSender.messageSubject

    // With firstInit set, a missing configuration is reported and rethrown to the caller
    fun initConnection(firstInit: Boolean) {
        try {
            // If getValidConfiguration throws XmppConfigurationException, the outer catch handles
            // it. Any other exception from here falls to the final catch and is reported as
            // INIT_FAILED.
            val xmppConfig = xmppConfigurationHolder.getValidConfiguration()
            try {
                // The !! asserts that the validated configuration has non-null host, domain, login
                // and password. A null would throw NullPointerException, which the final catch
                // reports as INIT_FAILED.
                xmppLibWrapper.connect(
                    xmppConfig.host!!,
                    xmppConfig.port,
                    xmppConfig.domain!!,
                    xmppConfig.login!!,
                    xmppConfig.password!!,
                )
            } catch (e: XmppOperationException) {
                logger.e(e, null)
                // An operation failure during connect becomes OPERATION_FAILED carrying the
                // exception. Like the two cases below, it is logged and published but not
                // rethrown, so callers such as disconnect still complete normally.
                connectionStatusSubject.onNext(
                    ConnectionStatusWithException(
                        ConnectionStatus.Status.OPERATION_FAILED,
                        e
                    )
                )
            } catch (e: IncorrectXmppLibStateException) {
                // Both a wrong library state and an init failure map to INIT_FAILED; only the
                // carried exception tells them apart.
                logger.e(e, null)
                connectionStatusSubject.onNext(
                    ConnectionStatusWithException(
                        ConnectionStatus.Status.INIT_FAILED,
                        e
                    )
                )
            } catch (e: XmppInitException) {
                logger.e(e, null)
                connectionStatusSubject.onNext(
                    ConnectionStatusWithException(
                        ConnectionStatus.Status.INIT_FAILED,
                        e
                    )
                )
            }

        } catch (e: XmppConfigurationException) {
            // On a reconnect from the state listener (firstInit false), a configuration error is
            // swallowed without logging or a status update.
            if (firstInit) {
                logger.e(e, null)
                connectionStatusSubject.onNext(
                    ConnectionStatusWithException(
                        ConnectionStatus.Status.OPERATION_FAILED,
                        e
                    )
                )
                // ExceptionHelper.wrapOrThrow returns the exception, wrapped when needed, so that
                // throw rethrows it as an unchecked exception. The throw leaves this catch and is
                // not caught by the final catch.
                throw ExceptionHelper.wrapOrThrow(e)
            }
        } catch (e: Exception) {
            // Catches anything not handled above, including null-check failures on the
            // configuration fields, and publishes INIT_FAILED with the exception.
            logger.e(e, null)
            connectionStatusSubject.onNext(
                ConnectionStatusWithException(
                    ConnectionStatus.Status.INIT_FAILED,
                    e
                )
            )
        }
    }


    /**
     * Maps the wrapper-level update to a domain MessageUpdate and pushes it on
     * messageUpdateSubject, on the caller's thread.
     */
    fun emitMessageUpdate(messageUpdate: MessageUpdateEntity) =
        messageUpdateSubject.onNext(
            xmppLibMessageDataMapper.domainMapper.toMessageUpdate(messageUpdate)
        )

    /**
     * Returns the message sender's statusSubject as it is, typed only as Observable<*>.
     */
    override fun observeMessages(): Observable<*> = xmppLibWrapper.messageSender.statusSubject

    /**
     * Returns the JIDs that muteManager reports as muted. A null muteManager throws inside the
     * guarded block.
     */
    override fun getMutedChats() = SingleFromCallable(Callable {
        xmppLibWrapper.connectionGuard.runAuthenticated("getMutedChats()") { xmppLibWrapper.muteManager!!.getMutedJids() }
    })
        .subscribeOn(Rx3Schedulers.io())

    override fun getCurrentUserJid() = xmppLibWrapper.getUserJid()

    /**
     * Yields null when there is no connection, no logged-in user, or no resource part on the
     * user's JID.
     */
    override fun getCurrentResource(): String? =
        xmppLibWrapper.connectionHolder.getConnection()?.user?.resourceOrNull?.toString()

    /**
     * Returns the guard's raw result for FederatedChannelsQuery with 0, on the io scheduler.
     */
    override fun queryFederatedChannels() = SingleFromCallable(Callable {
        xmppLibWrapper.connectionGuard.runAuthenticated("queryFederatedChannels()", FederatedChannelsQuery(xmppLibWrapper, 0))
    })
        .subscribeOn(Rx3Schedulers.io())

    /**
     * Returns the subject itself, not a read-only view, so a holder of this reference can also
     * push statuses.
     */
    override fun getConnectionStatus(): BehaviorSubject<ConnectionStatus> = connectionStatusSubject

    override fun sendEditingMessage(message: Message) {
        val messageEntity = xmppLibMessageDataMapper.toMessageEntity(message)
        // The edit carries latestUpdateVersion plus one; for example, a message at version 3 is
        // sent as edit version 4.
        val version = message.latestUpdateVersion
        val chatJid = messageEntity.chatJid
        val messageStanzaId = messageEntity.stanzaId
        val editedEntity = MessageEditedEntity(
            chatJid,
            messageStanzaId,
            version + 1,
            messageEntity,
        )
        // The edit travels under a new stanza id. The original id stays in messageStanzaId and is
        // referenced by the EditExtension below.
        val stanzaId = StanzaIdUtil.nextId()
        try {
            xmppLibWrapper.connectionGuard.runAuthenticated(
                "sendEditingMessage()",
                XmppConnectionGuard.ThrowableFunction<AbstractXMPPConnection, Unit> { connection ->
                    val extensionMapper = xmppLibWrapper.messageDataMapper.messageExtensionMapper
                    // The new stanza is a chat-type message from the current user's JID to the
                    // same chat, carrying the edited body, the mapped attachment extension when
                    // there is one, and the entity's other extensions.
                    val newMessage = xmppLibWrapper.messageDataMapper.stanzaMapper.createMessage(
                        null, stanzaId, chatJid, messageEntity.body, JidCreate.from(xmppLibWrapper.getUserJid()),
                        messageEntity.extension?.let { extensionMapper.toExtensionElement(it) },
                        messageEntity.extensions, org.jivesoftware.smack.packet.Message.Type.chat,
                    )
                    messageEntity.replyExtension?.let { extensionMapper.toExtensionElement(it) }?.let(newMessage::addExtension)
                    // Marked as an edit of messageStanzaId, as the group chat gateway does.
                    newMessage.addExtension(EditExtension(messageStanzaId))
                    // The server's archive confirmation stores the edit, as the group chat gateway's does.
                    val listener = EditingMessageAckListener(xmppLibWrapper.analyticsHelper, { xmppLibWrapper.getServerTime() },
                        ChatEventHandler(xmppLibWrapper, 1), MessageEventCallback(xmppLibWrapper, 1), stanzaId, false, editedEntity)
                    // The listener is registered under the new stanzaId before the stanza is sent.
                    xmppLibWrapper.registerAckListener(stanzaId, listener)
                    // The future completes when a reply matching
                    // ChatArchivedExtension.ArchiveIdFilter for this stanza id arrives, or fails
                    // after 30_000 ms, which is 30 seconds. Either outcome is handed to the
                    // listener.
                    connection.sendAsync(newMessage, ChatArchivedExtension.ArchiveIdFilter(newMessage.stanzaId), 30_000L)
                        .onSuccess(listener::onAcknowledged).onError { listener.onAckFailed(newMessage, it) }
                    Unit
                },
            )
        } catch (e: XmppOperationException) {
            // On a guard failure, the error is logged against the original message and the trace
            // for the new stanzaId is closed as failed.
            xmppLibWrapper.logMessageEditingFailed(chatJid, messageStanzaId, e)
            xmppLibWrapper.finishMessageTrace(stanzaId, false, e)
            // The edit is still pushed on messageEditedSubject, built from the same editedEntity,
            // so observers receive it even though nothing was sent.
            val gateway = xmppLibWrapper.gateway
            if (gateway != null) {
                val update = gateway.xmppLibMessageDataMapper.domainMapper.toMessageUpdate(editedEntity)
                gateway.messageEditedSubject.onNext(update)
            }
        }
    }

    override fun requestRecentDiff(since: Long): Single<*> {
        // The diff request only runs when isVerboseLogging is true in the app config; otherwise
        // the Single fails at once with MessagingOperationException.
        if (!appConfigRepository.isVerboseLogging) {
            return Single.error<Any>(
                MessagingOperationException(
                    "Initial recent diff request has failed according to dev settings"
                )
            )
        }
        // The limit is read when requestRecentDiff is called. The since value goes in the first
        // position of queryInitialRecent, and there is no subscribeOn.
        val recentChatsLimit = appConfigRepository.recentChatsLimit
        return SingleFromCallable(Callable {
            xmppLibMessageDataMapper.toRecentHistoryResult(
                xmppLibWrapper.queryInitialRecent(since, null, recentChatsLimit),
                xmppLibWrapper.getUserJid(),
            )
        })
    }

    override fun uploadFile(
        chatJid: String,
        body: String,
        uploadFileRecord: UploadFileRecord?,
    ) {
        // Sends the body to chatJid, with a file attachment extension only when uploadFileRecord
        // is non-null. It has no reply, no extra extensions and a timestamp of 0.
        logger.d("[chatJid:${chatJid}]", null)
        val userJid = xmppConfigurationHolder.getJidString()
        val mapper = xmppLibWrapper.messageDataMapper
        xmppLibWrapper.sendMessage(
            null,
            chatJid,
            userJid,
            body,
            uploadFileRecord?.let {
                mapper.messageExtensionMapper.toFileAttachmentExtensionFromRecord(it)
            },
            null,
            null,
            0L,
        )
    }

    /**
     * The Completable runs ActionRunner on the io scheduler and only then switches to
     * messageDeliverySubject. Because that is a PublishSubject, only deliveries emitted after the
     * action finishes reach the subscriber. If the action fails, the stream ends with that error.
     */
    override fun observeMessagesByIds(messages: Collection<String>) =
        CompletableFromAction(ActionRunner(6, this, messages))
            .subscribeOn(Rx3Schedulers.io())
            .andThen(messageDeliverySubject)


    /**
     * ActionTask receives the owner id, display name and the int 8. There is no subscribeOn, so it
     * runs on the subscribing thread.
     */
    override fun createPrivateChat(ownerId: String, displayName: String) =
        SingleFromCallable(ActionTask(this, ownerId, displayName, 8))

    /**
     * Sends GetHiddenChatListIQ and returns the chat JIDs from the reply. A reply of any other
     * type fails with ClassCastException.
     */
    override fun getHiddenChats() = SingleFromCallable(Callable {
        xmppLibWrapper.connectionGuard.runAuthenticated("getHiddenChats()") {
            (xmppLibWrapper.hideChatManager!!.sendIqRequest(GetHiddenChatListIQ()) as GetHiddenChatListIQResult).chatJids
        }
    })
        .subscribeOn(Rx3Schedulers.io())

    /**
     * One IQ carries all ids: MuteChatsIQ when muted is true, UnmuteChatsIQ otherwise. Only
     * success or failure reaches the Completable.
     */
    override fun setChatsMuted(ids: Collection<String>, muted: Boolean) =
        CompletableFromCallable(
            Callable {
                xmppLibWrapper.connectionGuard.runAuthenticated("muteChats()") {
                    xmppLibWrapper.muteManager!!.sendIqRequest(if (muted) MuteChatsIQ(ids, true) else UnmuteChatsIQ(ids, true))
                }
            }
        )
            .subscribeOn(Rx3Schedulers.io())

    /**
     * SingleDoOnSubscribe logs both states when subscribed, then ActionTask runs. Since
     * subscribeOn wraps both, the log and the task happen on the io scheduler.
     */
    override fun updatePresence(userStatusBefore: Presence.PersistentState, userStatus: Presence.PersistentState) =
        SingleDoOnSubscribe(
            SingleFromCallable(ActionTask(this, userStatusBefore, userStatus, 9)),
            Consumer { logger.d("[userStatusBefore:${userStatusBefore}, userStatus:${userStatus}]", AppFeature.User.Presence) },
        )
            .subscribeOn(Rx3Schedulers.io())

    override fun getSentMessages() = messageSentSubject

    override fun sendRemovingMessage(version: Int, chatJid: String, messageId: String) {
        // The entity receives version + 1, so 0 becomes 1.
        val messageEntity = MessageRemovedEntity(chatJid, messageId, version + 1)
        // A fresh stanza id for the removal stanza. The failure path closes the trace that belongs
        // to it.
        val stanzaId = StanzaIdUtil.nextId()
        try {
            xmppLibWrapper.connectionGuard.runAuthenticated(
                "sendRemovingMessage()",
                XmppConnectionGuard.ThrowableFunction<AbstractXMPPConnection, Unit> {
                    // The chat lookup's value is not used. A chat that is not found throws
                    // XmppOperationException inside the guarded block before anything is sent.
                    xmppLibWrapper.getChat(chatJid) ?: throw XmppOperationException("Chat not found")
                    val message = xmppLibWrapper.createRemoveMessage(stanzaId, chatJid, messageId, org.jivesoftware.smack.packet.Message.Type.chat)
                    // The server's archive confirmation marks the message removed, as the group chat gateway's does.
                    val listener = RemovingMessageAckListener(xmppLibWrapper.analyticsHelper, { xmppLibWrapper.getServerTime() },
                        ChatEventHandler(xmppLibWrapper, 2), MessageEventCallback(xmppLibWrapper, 2), stanzaId, false, messageEntity)
                    // Registered under stanzaId before sending. On the server's archive reply it
                    // handles the removal using messageEntity.
                    xmppLibWrapper.registerAckListener(stanzaId, listener)
                    // Waits up to 30_000 ms, which is 30 seconds, for a reply that matches the
                    // archive-id filter for this stanza, then calls the listener's success or
                    // failure path.
                    it.sendAsync(message, ChatArchivedExtension.ArchiveIdFilter(message.stanzaId), 30_000L)
                        .onSuccess(listener::onAcknowledged).onError { e -> listener.onAckFailed(message, e) }
                    Unit
                },
            )
        } catch (e: XmppOperationException) {
            // The removal failure is logged with the chat and message ids, and the trace is
            // finished as unsuccessful.
            xmppLibWrapper.logMessageRemovingFailed(chatJid, messageId, e)
            xmppLibWrapper.finishMessageTrace(stanzaId, false, e)
            // The removal update is still pushed on messageRemovedSubject, built from the same
            // messageEntity carrying version + 1, so observers receive it even though the send
            // failed.
            val gateway = xmppLibWrapper.gateway
            if (gateway != null) {
                val domainMapper = gateway.xmppLibMessageDataMapper.domainMapper
                val update = domainMapper.toMessageUpdate(messageEntity)
                val removedSubject = gateway.messageRemovedSubject
                removedSubject.onNext(update)
            }
        }
    }

    override fun sendFileMessage(
        chatJid: String,
        body: String,
        uploadFileRecord: UploadFileRecord?,
        message: Message,
    ) {
        val messageId = message.uid
        // The check runs before any extension is built, so a rejected uid throws
        // IllegalArgumentException and nothing is sent.
        require(!TextUtil.isEmpty(messageId)) { "Reply message uid can not be null or empty!" }
        val userJid = xmppConfigurationHolder.getJidString()
        // The file message is sent as a reply to the given message, with the reply extension built
        // from its uid and the message itself.
        val replyExtension = xmppLibMessageDataMapper.toReplyMessageExtension(messageId!!, message)
        val mapper = xmppLibWrapper.messageDataMapper
        xmppLibWrapper.sendMessage(
            null,
            chatJid,
            userJid,
            body,
            uploadFileRecord?.let { mapper.messageExtensionMapper.toFileAttachmentExtensionFromRecord(it) },
            replyExtension,
            null,
            0L,
        )
    }

    override fun setChatStatus(chatJid: String, status: ChatInteraction.Status) {
        logger.d("[chatJid:${chatJid}, status:${status}]", null)
        val connection: AbstractXMPPConnection? = xmppLibWrapper.connectionHolder.getConnection()
        if (connection != null && connection.isAuthenticated) {
            // Depends on the declaration order of ChatInteraction.Status: ordinals 1, 2 and 3 map
            // to ACTIVE, COMPOSING and PAUSED, and 0 or anything above 3 maps to INACTIVE.
            // Reordering that enum changes which state is sent.
            val chatState = when (status.ordinal) {
                1 -> ChatState.ACTIVE
                2 -> ChatState.COMPOSING
                3 -> ChatState.PAUSED
                else -> ChatState.INACTIVE
            }
            val wrapperLogger = xmppLibWrapper.logger
            wrapperLogger.d("[chatState:${chatState}, chatJid:${chatJid}]", null)
            // The state is sent only when the chat state manager exists and the wrapper knows the
            // chat. Otherwise the call ends after logging and sends nothing.
            if (xmppLibWrapper.chatStateManager != null) {
                val chat: Chat? = xmppLibWrapper.getChat(chatJid)
                if (chat != null) {
                    try {
                        val chatStateManager: ChatStateManager = xmppLibWrapper.chatStateManager!!
                        chatStateManager.setChatState(
                            XmppLibChatStateDataMapper.toLibChatState(chatState),
                            SingleChatWrapper(chatJid, chat),
                        )
                    } catch (e: SmackException.NotConnectedException) {
                        // A lost connection or an interrupted send is logged as a warning and not
                        // passed on to the caller.
                        wrapperLogger.w(e, "[sendChatState() failed]", null)
                    } catch (e: InterruptedException) {
                        wrapperLogger.w(e, "[sendChatState() failed]", null)
                    }
                }
            }
        }
    }

    override fun getReactionUpdates() = reactionSubject

    override fun getMessageUpdates() = messageUpdateSubject

    /**
     * Reads the status for uid inside DbQueryCallable, with the int 2, on the subscribing thread.
     */
    override fun getMessageStatus(uid: Long) = SingleFromCallable(DbQueryCallable(this, 2, uid))

    // Skips the current value when the subject already holds one
    override fun observeErrors(): Observable<ConnectionStatus> {
        val observable: Observable<ConnectionStatus> = connectionStatusSubject
        // With the default start value, hasValue is true while the subject is live. The skip drops
        // the replayed status, so subscribers see only later changes.
        return if (connectionStatusSubject.hasValue()) observable.skip(1L) else observable
    }

    override fun getReceivedMessages() = messageReceivedSubject

    /**
     * Wraps requestHistoryChanges in a Completable on the io scheduler. Its return value is
     * discarded.
     */
    override fun requestHistoryChanges(messageId: Long, jid: String) =
        CompletableFromCallable(Callable { xmppLibWrapper.requestHistoryChanges(messageId, jid) })
            .subscribeOn(Rx3Schedulers.io())

    override fun subscribeToChat(jid: String) {
        val holder: RosterWindowHolder = xmppLibWrapper.rosterWindowHolder
        // This uses RxJava 1 types, not the RxJava 3 used elsewhere. The roster action is built
        // with the int 0, and unsubscribeFromChat builds it with 1.
        val completable = Completable.fromAction(RosterPresenceAction(holder, jid, 0))
        // Subscribed right away on RxJava 1's io scheduler, so the call returns at once.
        // Completion or error goes to the holder's subscriber, not to the caller.
        completable.subscribeOn(Schedulers.io()).subscribe(holder.subscriber)
    }

    /**
     * Delegates to the wrapper's server time, the same source the ack listeners in the send paths
     * use.
     */
    override fun getServerTime() = xmppLibWrapper.getServerTime()

    override fun unsubscribeFromChat(jid: String) {
        val holder: RosterWindowHolder = xmppLibWrapper.rosterWindowHolder
        val completable = Completable.fromAction(RosterPresenceAction(holder, jid, 1))
        completable.subscribeOn(Schedulers.io()).subscribe(holder.subscriber)
    }

    /**
     * Like fetchChatHistory, but the caller picks shouldHandleReducedSubFeature. There is no
     * subscribeOn.
     */
    override fun fetchChatHistoryPage(
        chatJid: String,
        chatSubType: ChatSubType,
        userId: String,
        shouldHandleReducedSubFeature: Boolean,
        op: Int,
    ) = SingleFromCallable(Callable {
            try {
                xmppLibMessageDataMapper.toMessageHistoryResult(
                    xmppLibWrapper.connectionGuard.runAuthenticated("getChatHistory() [paging]", ChatHistoryFetcher(xmppLibWrapper, chatJid, chatSubType, userId, shouldHandleReducedSubFeature, op)) as HistoryResult
                )
            } catch (e: XmppOperationException) {
                logger.e(e, null)
                throw MessagingOperationException(e)
            }
        })

    override fun forwardMessage(
        chatJid: String,
        userId: String,
        message: Message,
        mentions: List<Mention>,
    ) {
        // The message being forwarded must have a uid; it becomes the target of the reply
        // extension built below.
        val messageId = message.uid
        require(!TextUtil.isEmpty(messageId)) { "Reply message uid can not be null or empty!" }

        val userJid = xmppConfigurationHolder.getJidString()
        val replyExtension = xmppLibMessageDataMapper.toReplyMessageExtension(messageId!!, message)
        // userId is passed both to buildMentionExtensions with the mentions and, below, as the
        // message body.
        val forwardExtensions = xmppLibMessageDataMapper.buildMentionExtensions(userId, mentions.toMutableList())
        // Sent with no attachment and a timestamp of 0. The reply extension points at the
        // forwarded message.
        xmppLibWrapper.sendMessage(
            null,
            chatJid,
            userJid,
            userId,
            null,
            replyExtension,
            forwardExtensions,
            0L,
        )
    }

    override fun loadChatSummary(id: String, subType: ChatSubType, userId: Int) =
        SingleFromCallable(Callable {
            try {
                // historySupplier.getHistory is called directly on the guarded connection with
                // HistoryRequestArgs for the chat. A null user JID throws NullPointerException at
                // the !! inside the guarded block.
                xmppLibMessageDataMapper.toMessageHistoryResult(
                    xmppLibWrapper.connectionGuard.runAuthenticated("getChatHistory()", XmppConnectionGuard.ThrowableFunction<AbstractXMPPConnection, HistoryResult> { connection ->
                xmppLibWrapper.historySupplier.getHistory(connection, HistoryRequestArgs(id, subType), userId, xmppLibWrapper.getUserJid()!!)
            }) as HistoryResult
                )
            } catch (e: XmppOperationException) {
                logger.e(e, null)
                // As in the other history calls, a logged XmppOperationException reaches
                // subscribers as MessagingOperationException.
                throw MessagingOperationException(e)
            }
        })

    override fun sendDisplayedStatus(
        fromJid: String,
        id: String,
    ) {
        val status = MessageStatus.DISPLAYED
        logger.d("[fromJid:${fromJid}, id:${id}, messageStatus:$status]", AppFeature.User.Messaging.MessageStatus)
        // The domain DISPLAYED status is sent as the XMPP model's own DISPLAYED value on a
        // chat-type message that targets message id in fromJid's chat.
        val xmppMessageStatus = net.evvotec.sip.data.model.messaging.xmpp.MessageStatus.DISPLAYED
        xmppLibWrapper.sendMessageStatus(
            fromJid,
            id,
            xmppMessageStatus,
            org.jivesoftware.smack.packet.Message.Type.chat,
        )
    }

    /**
     * Reactions are loaded inside DbTaskCallable with the caller's op, the message and the int 2.
     * There is no subscribeOn.
     */
    override fun loadMessageReactions(message: Message, op: Int) =
        SingleFromCallable(DbTaskCallable(op, this, message, 2))

    override fun isHistorySupported() = SingleFromCallable(Callable {
        // Asks service discovery whether the user's account advertises the IpsMam2IQResult
        // namespace and emits that boolean.
        xmppLibWrapper.connectionGuard.runAuthenticated("isHistorySupported()") { connection ->
            ServiceDiscoveryManager.getInstanceFor(connection).accountSupportsFeatures(IpsMam2IQResult.NAMESPACE)
        }
    })
        .subscribeOn(Rx3Schedulers.io())

    override fun requestReactionsUpdate(reactionsTag: Long, chatJid: String) = SingleFromCallable(Callable {
        // Asks the reactions manager for this connection for updates to the chat's bare JID after
        // reactionsTag.
        val result = xmppLibWrapper.connectionGuard.runAuthenticated("requestMessageReactionsUpdate()") { connection ->
            ReactionsManager.factory.getManager(connection).searchUpdates(JidCreate.bareFrom(chatJid), reactionsTag)
        }
        // A null mapping result fails the Single with IllegalStateException, so subscribers never
        // receive an empty update.
        xmppLibMessageDataMapper.toMessageReactionUpdate(chatJid, result)
            ?: throw IllegalStateException("Empty reactions update!")
    })
        .subscribeOn(Rx3Schedulers.io())

    /**
     * An inner class, so it publishes on the enclosing gateway's connectionStatusSubject and can
     * call its initConnection.
     */
    inner class XmppConnectionStateListener : IXmppConnectionStateListener {
        override fun onDisconnected() {
            logger.d("[XmppConnectionStateListener.connectionClosed]", null)
            connectionStatusSubject.onNext(
                ConnectionStatus(ConnectionStatus.Status.CONNECTION_CLOSED)
            )
            // After publishing CONNECTION_CLOSED, it connects again at once from the stored
            // configuration. With firstInit false, a missing configuration ends the attempt
            // without a status.
            initConnection(false)
        }

        override fun onDisconnecting() {
            logger.d("[XmppConnectionStateListener.connectionClosing]", null)
            connectionStatusSubject.onNext(
                ConnectionStatus(ConnectionStatus.Status.CONNECTION_CLOSING)
            )
        }

        // Publishes CONNECTION_CLOSED_ON_ERROR every time, but only tries to connect again when
        // sourceCallback is true.
        override fun onConnectionFailed(ex: Exception, sourceCallback: Boolean) {
            logger.w(ex, "[XmppConnectionStateListener.connectionClosedOnError]", null)
            connectionStatusSubject.onNext(
                ConnectionStatus(ConnectionStatus.Status.CONNECTION_CLOSED_ON_ERROR)
            )
            // When sourceCallback is false, the status stays CONNECTION_CLOSED_ON_ERROR until some
            // other call starts a connection.
            if (sourceCallback) {
                initConnection(false)
            }
        }

        override fun onConnected() {
            logger.d("[XmppConnectionStateListener.onConnected]", null)
            connectionStatusSubject.onNext(ConnectionStatus(ConnectionStatus.Status.CONNECTED))
        }

        // Publishes INIT_FAILED with the exception. It does not try to connect again.
        override fun onConnectionError(ex: Exception) {
            logger.d("[XmppConnectionStateListener.onInitFailed]", null)
            connectionStatusSubject.onNext(
                ConnectionStatusWithException(
                    ConnectionStatus.Status.INIT_FAILED,
                    ex
                )
            )
        }

        // The username and masked password are only logged; the published status carries neither.
        override fun onSessionChanged(username: String?, passwordStr: String, resumed: Boolean) {
            logger.d(
                "[XmppConnectionStateListener.onAuthenticated username:${username}, password:${logger.mask(passwordStr)}, isResumed:${resumed}]",
                null
            )
            // A resumed session publishes RESUMED, a fresh login publishes AUTHENTICATED. Both are
            // ConnectionStatusWithCreds, which clearCache treats as authenticated only if
            // isAuthenticated reports so.
            connectionStatusSubject.onNext(
                ConnectionStatusWithCreds(
                    if (resumed) ConnectionStatus.Status.RESUMED else ConnectionStatus.Status.AUTHENTICATED
                )
            )
        }

        // Publishes LOGIN_AUTH_ERROR with the exception and does not try to connect again.
        override fun onLoginFailed(ex: LoginException) {
            logger.d("[XmppConnectionStateListener.onLoginAuthError]", null)
            connectionStatusSubject.onNext(
                ConnectionStatusWithException(
                    ConnectionStatus.Status.LOGIN_AUTH_ERROR,
                    ex
                )
            )
        }
    }
}
