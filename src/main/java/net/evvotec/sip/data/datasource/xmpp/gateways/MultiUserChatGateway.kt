/*
 * Bridges the app's multi-user chat use cases to an XMPP MUC layer. Incoming room events arrive
 * through the listener callbacks, are mapped to domain objects and are pushed into PublishSubjects
 * that the getters expose. Outgoing requests are wrapped in Rx Single or Completable sources whose
 * callables do their work through the wrapper's connection. Most of them apply subscribeOn with
 * the IO scheduler, so nothing runs until subscription, and the blocking work then runs there.
 * Edits, removals and reactions are sent asynchronously with an acknowledgement listener
 * registered under a fresh stanza id; when the send cannot start, the entity is logged, its trace
 * is closed as failed and it is pushed back through the single-user chat gateway's subjects.
 */
package net.evvotec.sip.data.datasource.xmpp.gateways

import app.messaging.rx.ChatFlowMapper
import androidx.compose.foundation.text.input.internal.MultiActionRequest
import app.actions.MixedTaskAction
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import io.reactivex.rxjava3.subjects.PublishSubject
import net.evvotec.sip.data.datasource.xmpp.managers.ChatStateManager
import net.evvotec.sip.data.datasource.xmpp.managers.StanzaIdUtil
import net.evvotec.sip.data.datasource.xmpp.managers.editing.elements.EditExtension
import net.evvotec.sip.data.datasource.xmpp.messages.listeners.BaseAckListener
import net.evvotec.sip.data.datasource.xmpp.messages.listeners.EditingMessageAckListener
import net.evvotec.sip.data.datasource.xmpp.messages.listeners.MessageReactionAckListener
import net.evvotec.sip.data.datasource.xmpp.messages.listeners.RemovingMessageAckListener
import net.evvotec.sip.data.datasource.xmpp.wrappers.MessageEventCallback
import net.evvotec.sip.data.datasource.xmpp.wrappers.CommonXmppLibWrapper
import net.evvotec.sip.data.datasource.xmpp.wrappers.ChatEventHandler
import net.evvotec.sip.data.datasource.xmpp.wrappers.MucXmppLibWrapper
import net.evvotec.sip.data.datasource.xmpp.wrappers.MessageReactionHandler
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException
import net.evvotec.sip.data.model.messaging.mapper.ChatStatusDataMapper
import net.evvotec.sip.data.model.messaging.mapper.IXmppDomainMapper
import net.evvotec.sip.data.model.messaging.mapper.MucChatWrapper
import net.evvotec.sip.data.model.messaging.mapper.XmppLibChatStateDataMapper
import net.evvotec.sip.data.model.messaging.mapper.XmppLibMessageDataMapper
import net.evvotec.sip.data.model.messaging.xmpp.AffiliationChangeEntity
import net.evvotec.sip.data.model.messaging.xmpp.ChatEntity
import net.evvotec.sip.data.model.messaging.xmpp.CompanySmsGroupEntity
import net.evvotec.sip.data.model.messaging.xmpp.GroupMmsEntity
import net.evvotec.sip.data.model.messaging.xmpp.ChatState
import net.evvotec.sip.data.model.messaging.xmpp.FileAttachmentMessageExtension
import net.evvotec.sip.data.model.messaging.xmpp.MessageEditedEntity
import net.evvotec.sip.data.model.messaging.xmpp.MessageEntity
import net.evvotec.sip.data.model.messaging.xmpp.MessageReactionEntity
import net.evvotec.sip.data.model.messaging.xmpp.MessageRemovedEntity
import net.evvotec.sip.data.model.messaging.xmpp.MessageUpdateEntity
import net.evvotec.sip.data.model.messaging.xmpp.ReplyMessageExtension
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.ChatInteraction
import net.evvotec.sip.domain.model.messaging.MessageAffiliationUpdate
import net.evvotec.sip.domain.model.messaging.MessageReaction
import net.evvotec.sip.domain.model.messaging.MessageReply
import net.evvotec.sip.domain.model.messaging.MessageStatus
import net.evvotec.sip.domain.model.messaging.MessageUpdate
import net.evvotec.sip.domain.model.messaging.attachments.MessageAttachment
import net.evvotec.sip.domain.model.messaging.attachments.UploadFileRecord
import net.evvotec.sip.domain.model.messaging.exceptions.ChatNotFoundException
import net.evvotec.sip.utils.rx.Rx3Schedulers
import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory
import org.jivesoftware.smack.AbstractXMPPConnection
import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smackx.muc.MUCAffiliation
import org.jivesoftware.smackx.muc.MultiUserChat
import org.jxmpp.stringprep.XmppStringprepException
import java.util.HashSet
import java.util.concurrent.Callable
import net.evvotec.sip.data.datasource.xmpp.wrappers.FederatedChannelsQuery
import net.evvotec.sip.data.datasource.xmpp.connection.XmppConnectionGuard
import net.evvotec.sip.data.datasource.xmpp.managers.servicediscovery.ServiceDiscoveryManagerWrapper
import net.evvotec.sip.data.datasource.xmpp.managers.archive.elements.ChatArchivedExtension
import io.reactivex.rxjava3.functions.Function
import net.evvotec.sip.data.model.messaging.db.Mention
import net.evvotec.sip.domain.model.delta.DeltaOp
import net.evvotec.sip.domain.model.messaging.MessageMention

/**
 * Acts both as the gateway and as the MUC wrapper's events listener; constructing another gateway
 * on the same wrapper reassigns that wrapper's eventsListener to the newer instance.
 */
class MultiUserChatGateway(
    @JvmField val mucWrapper: MucXmppLibWrapper,
    @JvmField val messageMapper: XmppLibMessageDataMapper,
    @JvmField val statusMapper: ChatStatusDataMapper,
    @JvmField val configHolder: XmppConfigurationHolder
) : IMultiUserChatGateway, MucXmppLibWrapper.IMucXmppEventsListener {
    /**
     * Logger tagged with the XMPP protocol data-source level and the messaging feature; the debug
     * calls below pass null as the second argument, while sendDisplayedStatus passes the
     * message-status sub-feature.
     */
    @JvmField
    val log: Logger = LoggerFactory.createLogger(
        AppSoftwareLevel.DataSource.Network.Protocol.XMPP,
        AppFeature.User.Messaging
    )

    /**
     * Every subject is typed Any, so subscribers must cast what they receive; PublishSubjects
     * replay nothing, so a subscriber sees only events emitted after it subscribes.
     */
    @JvmField
    val chatSubject: PublishSubject<Any> = PublishSubject.create()
    @JvmField
    val messageSubject: PublishSubject<Any> = PublishSubject.create()
    @JvmField
    val reactionSubject: PublishSubject<Any> = PublishSubject.create()
    @JvmField
    val affiliationSubject: PublishSubject<Any> = PublishSubject.create()
    @JvmField
    val stateSubject: PublishSubject<Any> = PublishSubject.create()
    @JvmField
    val interactionSubject: PublishSubject<Any> = PublishSubject.create()
    @JvmField
    val removalSubject: PublishSubject<Any> = PublishSubject.create()

    /**
     * Property initializers and init blocks run in textual order, so every subject already exists
     * when the wrapper can start calling back; moving this block above the subject declarations
     * would let an early callback reach a null subject.
     */
    init {
        mucWrapper.eventsListener = this
    }

    /**
     * Logs the raw entity, maps it to a domain Chat and publishes it on chatSubject, which
     * getChatSubject exposes.
     */
    override fun onChatUpdated(chatEntity: ChatEntity) {
        log.d(chatEntity.toString(), null)
        val chat: Chat = messageMapper.domainMapper.toChat(chatEntity)
        chatSubject.onNext(chat)
    }

    /**
     * The update is published before any leave happens, so subscribers learn of the change even
     * when it makes the user leave the room.
     */
    override fun onAffiliationChanged(affiliationChangeEntity: AffiliationChangeEntity) {
        log.d(affiliationChangeEntity.toString(), null)
        val affiliationUpdate: MessageAffiliationUpdate =
            messageMapper.domainMapper.toAffiliationUpdate(affiliationChangeEntity)
        affiliationSubject.onNext(affiliationUpdate)
        // Only a change to the user's own affiliation can trigger leaving: a standard affiliation
        // of MUCAffiliation.none leaves the room, while a null standard affiliation or any other
        // value keeps it joined.
        if (affiliationChangeEntity.isOwn) {
            val last = affiliationChangeEntity.affiliation.standardAffiliation
            if (last != null && last == MUCAffiliation.none) {
                mucWrapper.leaveMucRoom(affiliationChangeEntity.chatJid)
            }
        }
    }

    override fun getMessageSubject(): PublishSubject<Any> {
        return messageSubject
    }

    override fun getReactionSubject(): PublishSubject<Any> {
        return reactionSubject
    }

    /**
     * getCompanySmsGroupSubject hands out stateSubject, and the two later company SMS group
     * getters hand out interactionSubject and removalSubject.
     */
    override fun getCompanySmsGroupSubject(): PublishSubject<Any> {
        return stateSubject
    }

    override fun getChatSubject(): PublishSubject<Any> {
        return chatSubject
    }

    override fun getAffiliationSubject(): PublishSubject<Any> {
        return affiliationSubject
    }

    override fun getCompanySmsGroupUpdateSubject(): PublishSubject<Any> {
        return interactionSubject
    }

    override fun getCompanySmsGroupRemovalSubject(): PublishSubject<Any> {
        return removalSubject
    }

    /**
     * The query runs inside runAuthenticated under the label shown; its untyped result is cast to
     * a collection of groups and each group is mapped with toCompanySmsGroup, so a result of
     * another type fails the Single with a ClassCastException.
     */
    override fun requestCompanySmsGroups(): Single<Any> {
        return Single.fromCallable<Any> {
            val commonWrapper = mucWrapper.commonWrapper
            commonWrapper.connectionGuard.runAuthenticated("getCompanySmsGroups()", FederatedChannelsQuery(commonWrapper, 1)) as Any
        }
            .map(
                Function<Any, Any> { (it as Collection<CompanySmsGroupEntity.Group>).map { group -> XmppLibMessageDataMapper.toCompanySmsGroup(group) } }
            ).subscribeOn(Rx3Schedulers.getIoScheduler())
    }

    /**
     * The action is built with this gateway and selector 6; the Completable completes when the
     * action returns and errors if it throws.
     */
    override fun syncChannels(): Completable {
        return Completable.fromAction(MixedTaskAction(this, 6)).subscribeOn(
            Rx3Schedulers.getIoScheduler()
        )
    }

    /**
     * The callable's result must be a GroupMmsEntity, which the domain mapper turns into a group
     * MMS chat.
     */
    override fun loadChannelDetails(str: String): Single<Any> {
        return Single.fromCallable(MucOperationCallable(this, str, 8)).map(
            Function<Any, Any> { messageMapper.domainMapper.toGroupMmsChat(it as GroupMmsEntity) }
        ).subscribeOn(Rx3Schedulers.getIoScheduler())
    }

    /**
     * Emits whatever the callable returns, with no mapping.
     */
    override fun joinChannel(str: String): Single<Any> {
        return Single.fromCallable(MucOperationCallable(this, str, 2)).subscribeOn(
            Rx3Schedulers.getIoScheduler()
        )
    }

    /**
     * Each ChatEntity in the returned list is mapped to a found public channel; an empty list
     * yields an empty result.
     */
    override fun searchForChannels(str: String): Single<Any> {
        return Single.fromCallable(MucOperationCallable(this, str, 0)).map(
            Function<Any, Any> { (it as List<ChatEntity>).map(messageMapper.domainMapper::toFoundPublicChannel) }
        ).subscribeOn(Rx3Schedulers.getIoScheduler())
    }

    /**
     * No subscribeOn is applied here, so the callable runs on whichever thread subscribes.
     */
    override fun createChannel(str: String): SingleFromCallable<Any> {
        return SingleFromCallable(MucOperationCallable(this, str, 7))
    }

    override fun loadMessagesWithAttachments(
        str: String,
        list: List<String>
    ): SingleFromCallable<Any> {
        // The MUC service domain is read inside the callable, at subscription time, and the
        // request runs on the subscribing thread because no scheduler is applied.
        return SingleFromCallable(Callable<Any> {
            val commonWrapper = mucWrapper.commonWrapper
            commonWrapper.connectionGuard.runAuthenticated(
                "createGroupMmsChannel()",
                MultiActionRequest(commonWrapper, mucWrapper.getMucServiceDomain(), str, list, 4),
            )
        })
    }

    override fun searchChannels(
        list: List<String>,
        z: Boolean,
        str: String,
        str2: String
    ): Single<Any> {
        // The callable takes the two strings before the list and the flag, an order that differs
        // from this method's parameters.
        return Single.fromCallable(
            ChannelOperationCallable(this, str, str2, list, z)
        ).subscribeOn(Rx3Schedulers.getIoScheduler())
    }

    /**
     * Adding and removing members share MembersUpdateCallable and differ only in the final
     * selector, 0 here and 1 in removeChannelMembers; the set is passed on as given.
     */
    override fun addChannelMembers(str: String, hashSet: HashSet<String>): Single<Any> {
        return Single.fromCallable(
            MembersUpdateCallable(
                this,
                str,
                hashSet,
                0
            )
        ).subscribeOn(Rx3Schedulers.getIoScheduler())
    }

    override fun removeChannelMembers(str: String, hashSet: HashSet<String>): Single<Any> {
        return Single.fromCallable(
            MembersUpdateCallable(
                this,
                str,
                hashSet,
                1
            )
        ).subscribeOn(Rx3Schedulers.getIoScheduler())
    }

    /**
     * The callable's result is cast to ChatEntity and mapped to a domain Chat.
     */
    override fun loadChatEntity(str: String): Single<Any> {
        return Single.fromCallable(MucOperationCallable(this, str, 3)).map(
            Function<Any, Any> { messageMapper.domainMapper.toChat(it as ChatEntity) }
        ).subscribeOn(Rx3Schedulers.getIoScheduler())
    }

    /**
     * Emits the callable's result without mapping.
     */
    override fun loadChatOwners(str: String): Single<Any> {
        return Single.fromCallable(MucOperationCallable(this, str, 5)).subscribeOn(
            Rx3Schedulers.getIoScheduler()
        )
    }

    /**
     * An error from the callable is handed to ChatFlowMapper together with the jid, and the
     * Completable it returns takes the place of the failed one; if that mapper returns anything
     * else, the cast throws.
     */
    override fun leaveOrDeleteChannel(str: String): Completable {
        return Completable.fromCallable(MucOperationCallable(this, str, 6))
            .onErrorResumeNext { ChatFlowMapper(2, this, str).apply(it) as Completable }
            .subscribeOn(Rx3Schedulers.getIoScheduler())
    }

    /**
     * The log line carries the domain status, while the stanza for message id str2 in chat str is
     * sent with the XMPP model's DISPLAYED status.
     */
    override fun sendDisplayedStatus(str: String, str2: String) {
        val messageStatus = MessageStatus.DISPLAYED
        log.d(
            "[fromJid:" + str + ", id:" + str2 + ", messageStatus:" + messageStatus + "]",
            AppFeature.User.Messaging.MessageStatus
        )
        mucWrapper.sendMucMessageStatus(str, str2, net.evvotec.sip.data.model.messaging.xmpp.MessageStatus.DISPLAYED)
    }

    /**
     * The removal entity records version i + 1, so removing a message passed as version 2 reports
     * version 3 to the listener and, on failure, to the update subject.
     */
    override fun sendRemovingMessage(i: Int, str: String, str2: String) {
        val wrapper = mucWrapper
        val commonWrapper: CommonXmppLibWrapper = wrapper.commonWrapper
        val removedEntity = MessageRemovedEntity(str, str2, i + 1)
        // One fresh stanza id keys the acknowledgement listener, the message trace and the reply
        // filter, so all three refer to the same send.
        val stanzaId = StanzaIdUtil.nextId()
        // A failure to send is reported back as a failed acknowledgement
        val error: Exception = try {
            // Looking the room up first makes an unknown chat jid fail with ChatNotFoundException
            // before a stanza is built or a listener is registered.
            val chat: MultiUserChat = wrapper.getMultiUserChat(str)
                ?: throw ChatNotFoundException("Chat not found")
            val message = commonWrapper.createRemoveMessage(stanzaId, str, str2, Message.Type.groupchat)
            val listener: BaseAckListener<MessageUpdateEntity> = RemovingMessageAckListener(
                commonWrapper.analyticsHelper,
                { commonWrapper.getServerTime() },
                ChatEventHandler(commonWrapper, 2),
                MessageEventCallback(commonWrapper, 2),
                stanzaId,
                true,
                removedEntity
            )
            // The listener is registered before the stanza goes out, so an acknowledgement that
            // arrives quickly still finds it.
            commonWrapper.registerAckListener(stanzaId, listener)
            // sendAsync waits up to 30 000 ms for a reply matching the archive-id filter built
            // from the stanza id; a match calls onAcknowledged, and an error or timeout calls
            // onAckFailed with the sent message. A missing connection makes the !! throw a
            // NullPointerException, which is not among the caught types and so leaves this method.
            commonWrapper.connectionHolder.getConnection()!!
                .sendAsync(message, ChatArchivedExtension.ArchiveIdFilter(message.stanzaId), 30_000L)
                .onSuccess(listener::onAcknowledged).onError { listener.onAckFailed(message, it) }
            // Returning here skips the failure handling below, which runs only when one of the
            // catches produced an error.
            return
        } catch (e: XmppStringprepException) {
            e
        } catch (e: ChatNotFoundException) {
            e
        }
        // Only the chat jid and the removed message id are logged, and both are masked.
        val logger: Logger = wrapper.logger
        logger.error(
            error,
            "[Message removing failed,\nchatJid:" + logger.mask(str) + ", removedMessageId:" + logger.mask(str2) + "]",
            null
        )
        // Closes the trace for this stanza id as unsuccessful, with the caught error.
        commonWrapper.finishMessageTrace(stanzaId, false, error)
        // Without a single-user gateway the failure is only logged and traced; with one, the
        // removal entity is mapped to a MessageUpdate and emitted on its messageRemovedSubject.
        val singleUserChatGateway = commonWrapper.gateway
        if (singleUserChatGateway != null) {
            val domainMapper: IXmppDomainMapper = singleUserChatGateway.xmppLibMessageDataMapper.domainMapper
            val update: MessageUpdate = domainMapper.toMessageUpdate(removedEntity)
            val removeSubject = singleUserChatGateway.messageRemovedSubject
            removeSubject.onNext(update)
        }
    }

    /**
     * The callable's result must be a single company SMS group entity, mapped with the same static
     * mapper as requestCompanySmsGroups.
     */
    override fun requestCompanySmsGroup(str: String): Single<Any> {
        return Single.fromCallable(MucOperationCallable(this, str, 4)).map(
            Function<Any, Any> { XmppLibMessageDataMapper.toCompanySmsGroup(it as CompanySmsGroupEntity.Group) }
        ).subscribeOn(Rx3Schedulers.getIoScheduler())
    }

    /**
     * Completes once the callable returns; unlike leaveOrDeleteChannel, errors pass through
     * unchanged.
     */
    override fun leaveChannel(str: String): Completable {
        return Completable.fromCallable(MucOperationCallable(this, str, 1)).subscribeOn(
            Rx3Schedulers.getIoScheduler()
        )
    }

    /**
     * The mapped entity's uid must be non-null, or the !! throws before any stanza id is taken;
     * the edit entity records latestUpdateVersion + 1, so editing a message at version 0 announces
     * version 1.
     */
    override fun sendEditingMessage(message: net.evvotec.sip.domain.model.messaging.Message) {
        val messageEntity: MessageEntity = messageMapper.toMessageEntity(message)
        val version = message.latestUpdateVersion
        val wrapper = mucWrapper
        val chatJid = messageEntity.chatJid
        val editedMessageId = messageEntity.uid!!
        val editedEntity = MessageEditedEntity(chatJid, editedMessageId, version + 1, messageEntity)
        val commonWrapper: CommonXmppLibWrapper = wrapper.commonWrapper
        val stanzaId = StanzaIdUtil.nextId()
        // A failure to send is reported back as a failed acknowledgement
        val error: Exception = try {
            val chat: MultiUserChat = wrapper.getMultiUserChat(chatJid)
                ?: throw ChatNotFoundException("Chat not found")
            val body = messageEntity.body
            val replyExtension: ReplyMessageExtension? = messageEntity.replyExtension
            val extensions = messageEntity.extensions
            // The new stanza is built inside runAuthenticated from the connection's service
            // discovery wrapper and user, reusing the entity's body, reply extension and
            // extensions; any XmppOperationException from this step is caught below, a type the
            // removal and reaction paths do not catch.
            val newMessage = commonWrapper.connectionGuard.runAuthenticated(
                "createNewXmppMessage()",
                XmppConnectionGuard.ThrowableFunction<AbstractXMPPConnection, Message> { connection ->
                    messageMapper.buildMessage(
                        ServiceDiscoveryManagerWrapper.getInstance(connection), connection.user, stanzaId,
                        chatJid, body, null, replyExtension, extensions, Message.Type.groupchat,
                    )
                }
            ) as Message
            // The EditExtension names the original message id, while the stanza itself carries the
            // new stanza id.
            newMessage.addExtension(EditExtension(editedMessageId))
            val listener: BaseAckListener<MessageUpdateEntity> = EditingMessageAckListener(
                commonWrapper.analyticsHelper,
                { commonWrapper.getServerTime() },
                ChatEventHandler(commonWrapper, 1),
                MessageEventCallback(commonWrapper, 1),
                stanzaId,
                true,
                editedEntity
            )
            commonWrapper.registerAckListener(stanzaId, listener)
            // Sent and acknowledged in the same way as removals, with the same 30 000 ms reply
            // timeout.
            commonWrapper.connectionHolder.getConnection()!!
                .sendAsync(newMessage, ChatArchivedExtension.ArchiveIdFilter(newMessage.stanzaId), 30_000L)
                .onSuccess(listener::onAcknowledged).onError { listener.onAckFailed(newMessage, it) }
            return
        } catch (e: XmppStringprepException) {
            e
        } catch (e: ChatNotFoundException) {
            e
        } catch (e: XmppOperationException) {
            e
        }
        val logger: Logger = wrapper.logger
        logger.error(
            error,
            "[Message editing failed,\nchatJid:" + logger.mask(chatJid) + ", editedMessageId:" + logger.mask(editedMessageId) + "]",
            null
        )
        commonWrapper.finishMessageTrace(stanzaId, false, error)
        // On failure the edit entity is mapped and emitted on the single-user gateway's
        // messageEditedSubject, if that gateway is set.
        val singleUserChatGateway = commonWrapper.gateway
        if (singleUserChatGateway != null) {
            val update: MessageUpdate =
                singleUserChatGateway.xmppLibMessageDataMapper.domainMapper.toMessageUpdate(editedEntity)
            singleUserChatGateway.messageEditedSubject.onNext(update)
        }
    }

    override fun sendFileMessage(
        str: String,
        str2: String,
        uploadFileRecord: UploadFileRecord?,
        message: net.evvotec.sip.domain.model.messaging.Message
    ) {
        // The uid check runs first, so a null or empty uid throws IllegalArgumentException and
        // nothing is sent.
        if (TextUtil.isEmpty(message.uid)) {
            throw IllegalArgumentException("Reply message uid can not be null or empty!")
        }
        val jidString: String = configHolder.getJidString()
        val messageReplyBody: ReplyMessageExtension =
            messageMapper.toReplyMessageExtension(message.uid!!, message)
        // With no upload record, the message goes out without an attachment extension.
        val extension: FileAttachmentMessageExtension? = if (uploadFileRecord != null) {
            mucWrapper.messageMapper.messageExtensionMapper.toFileAttachmentExtensionFromRecord(uploadFileRecord)
        } else {
            null
        }
        // No stream id and a timestamp of 0 are passed; str and str2 fill the same slots as the
        // logged jid and the message text in sendMessageWithAttachment.
        mucWrapper.sendGroupMessage(
            null,
            str,
            jidString,
            str2,
            extension,
            messageReplyBody,
            null,
            0L
        )
    }

    override fun sendMessageWithAttachment(
        streamId: String,
        str3: String,
        message: String,
        timestamp: Long,
        messageAttachment: MessageAttachment?,
        reply: MessageReply?,
        members: List<MessageMention>?,
        mentions: List<DeltaOp>?
    ) {
        // Only the jid is logged, not the message text.
        log.d("[contactJid:$str3]", null)

        val jidString: String = configHolder.getJidString()
        // A null reply means the message is sent without a reply extension.
        val replyExtension = reply?.let {
            mucWrapper.messageMapper.toMessageReplyExtension(it)
        }

        // The attachment mapper is an extension that accepts a nullable receiver, so a null
        // attachment is passed straight in; the member and mention lists are copied into mutable
        // lists, and a null list stays null.
        mucWrapper.sendGroupMessage(
            streamId,
            str3,
            jidString,
            message,
            mucWrapper.messageMapper.run { messageAttachment.toFileAttachmentExtension() },
            replyExtension,
            mucWrapper.messageMapper.buildExtensions(members?.toMutableList(), mentions?.toMutableList()),
            timestamp
        )
    }

    override fun updateMessageReaction(
        str: String,
        str2: String,
        str3: String,
        operation: MessageReaction.Operation
    ) {
        // The user's own jid is needed to build the reaction entity; a null jid throws
        // IllegalArgumentException before any stanza id is taken.
        val userJid = configHolder.getJidString()
            ?: throw IllegalArgumentException("User jid is null in xmpp configuration")
        val wrapper = mucWrapper
        // The entity is built before sending, so the same object reaches the ack listener and, on
        // failure, the subscribers.
        val reactionEntity: MessageReactionEntity =
            wrapper.messageMapper.toMessageReactionEntity(userJid, str, operation, str2, str3)
        val commonWrapper: CommonXmppLibWrapper = wrapper.commonWrapper
        val stanzaId = StanzaIdUtil.nextId()
        // A failure to send is reported back as a failed acknowledgement
        val error: Exception = try {
            val chat: MultiUserChat = wrapper.getMultiUserChat(str)
                ?: throw ChatNotFoundException("Chat not found")
            val message = commonWrapper.createReactionMessage(
                stanzaId,
                str,
                Message.Type.groupchat,
                str2,
                str3,
                operation
            )
            // Unlike the edit and removal listeners, this one takes a reaction handler bound to
            // the stanza id and no server-time supplier.
            val listener: BaseAckListener<MessageReactionEntity> = MessageReactionAckListener(
                commonWrapper.analyticsHelper,
                MessageReactionHandler(commonWrapper, stanzaId, false),
                MessageEventCallback(commonWrapper, 0),
                true,
                reactionEntity,
                stanzaId
            )
            commonWrapper.registerAckListener(stanzaId, listener)
            // Same asynchronous send as removals: a 30 000 ms wait for a reply matching the stanza
            // id's archive filter, reported to the listener either way.
            commonWrapper.connectionHolder.getConnection()!!
                .sendAsync(message, ChatArchivedExtension.ArchiveIdFilter(message.stanzaId), 30_000L)
                .onSuccess(listener::onAcknowledged).onError { listener.onAckFailed(message, it) }
            return
        } catch (e: XmppStringprepException) {
            e
        } catch (e: ChatNotFoundException) {
            e
        }
        val logger: Logger = wrapper.logger
        logger.error(
            error,
            "[Toggle reaction failed,\nchatJid:" + logger.mask(str) + ", messageId:" + logger.mask(str2) +
                ", reactionId:" + logger.mask(str3) + ", operation:" + logger.mask(operation.name) + "]",
            null
        )
        commonWrapper.finishMessageTrace(stanzaId, false, error)
        // On failure the reaction is mapped with the single-user gateway's own configured jid and
        // emitted on its reactionSubject, if that gateway is set.
        val singleUserChatGateway = commonWrapper.gateway
        if (singleUserChatGateway != null) {
            val currentJid = singleUserChatGateway.xmppConfigurationHolder.getJidString()
            val reaction: MessageReaction = singleUserChatGateway.xmppLibMessageDataMapper.domainMapper
                .toReaction(currentJid, reactionEntity)
            singleUserChatGateway.reactionSubject.onNext(reaction)
        }
    }

    override fun forwardMessage(
        str: String,
        str2: String,
        message: net.evvotec.sip.domain.model.messaging.Message,
        list: List<Mention>
    ) {
        // Same uid precondition as sendFileMessage: a null or empty uid throws before anything is
        // sent.
        if (TextUtil.isEmpty(message.uid)) {
            throw IllegalArgumentException("Reply message uid can not be null or empty!")
        }
        // The reply extension comes from the forwarded message, and the mention extensions are
        // built from the text str2 together with the given list.
        mucWrapper.sendGroupMessage(
            null,
            str,
            configHolder.getJidString(),
            str2,
            null,  // file attachment extension
            messageMapper.toReplyMessageExtension(message.uid!!, message),
            messageMapper.buildMentionExtensions(str2, list.toMutableList()),
            0L
        )
    }

    /**
     * Sends text plus, when a record exists, its file attachment; no reply and no further
     * extensions are attached.
     */
    override fun uploadFile(str: String, str2: String, uploadFileRecord: UploadFileRecord?) {
        log.d("[chatJid:$str]", null)

        val jidString: String = configHolder.getJidString()
        val extension = uploadFileRecord?.let {
            mucWrapper.messageMapper.messageExtensionMapper.toFileAttachmentExtensionFromRecord(it)
        }
        mucWrapper.sendGroupMessage(null, str, jidString, str2, extension, null, null, 0L)
    }

    override fun inviteMembers(str: String, str2: String, list: List<Mention>) {
        log.d("[chatJid:$str]", null)

        // The same mentions produce both the message-mention entities and the delta ops derived
        // from the text str2, and both go into buildExtensions.
        val entities = XmppLibMessageDataMapper.toMessageMentions(list)
        val contactElements = mucWrapper.messageMapper.transformMentionsToDeltaOps(str2, list.toMutableList())

        mucWrapper.sendGroupMessage(
            null,
            str,
            configHolder.getJidString(),
            str2,
            mucWrapper.messageMapper.run { null.toFileAttachmentExtension() },
            null,
            mucWrapper.messageMapper.buildExtensions(entities.toMutableList(), contactElements.toMutableList()),
            0L
        )
    }

    override fun setChatStatus(str: String, status: ChatInteraction.Status) {
        // Map the interaction status onto the XMPP chat state
        val state = when (status.ordinal) {
            // The mapping uses ordinals, not names: ordinal 1 gives ACTIVE, 2 COMPOSING, 3 PAUSED,
            // and 0 or anything above 3 gives INACTIVE, so reordering the status enum changes
            // which state is sent.
            1 -> ChatState.ACTIVE
            2 -> ChatState.COMPOSING
            3 -> ChatState.PAUSED
            else -> ChatState.INACTIVE
        }
        val wrapper = mucWrapper
        val commonWrapper: CommonXmppLibWrapper = wrapper.commonWrapper
        // The state manager is used only when a connection exists and is authenticated; otherwise
        // the XmppOperationException is logged and the manager becomes null, which skips the
        // update below.
        val chatStateManager: ChatStateManager? = try {
            val connection: AbstractXMPPConnection? = commonWrapper.connectionHolder.getConnection()
            val manager = if (connection != null && connection.isAuthenticated) {
                commonWrapper.chatStateManager
            } else {
                null
            }
            manager ?: throw XmppOperationException("Not authenticated for " + "getChatStateManager()")
        } catch (e: XmppOperationException) {
            commonWrapper.logger.logException(e, null)
            null
        }
        try {
            val chat: MultiUserChat? = wrapper.getMultiUserChat(str)
            // The state is set only when both the manager and the room are available, so a missing
            // room is skipped silently; connection, interrupt and jid-parsing errors are logged
            // and swallowed, so none of them reach the caller.
            if (chatStateManager != null && chat != null) {
                chatStateManager.setChatState(
                    XmppLibChatStateDataMapper.toLibChatState(state),
                    MucChatWrapper(str, chat)
                )
            }
        } catch (e: SmackException.NotConnectedException) {
            wrapper.logger.logException(e, null)
        } catch (e: InterruptedException) {
            wrapper.logger.logException(e, null)
        } catch (e: XmppStringprepException) {
            wrapper.logger.logException(e, null)
        }
    }

    /**
     * The callable is built with the three strings and selector 0, and its ChatEntity result is
     * mapped to a domain Chat.
     */
    override fun searchChatMessages(str: String, str2: String, str3: String): Single<Any> {
        return Single.fromCallable(
            ChatCreationCallable(this, str, str2, str3, 0)
        ).map(
            Function<Any, Any> { messageMapper.domainMapper.toChat(it as ChatEntity) }
        ).subscribeOn(Rx3Schedulers.getIoScheduler())
    }

    /**
     * The same callable with selector 1; its result is emitted without mapping.
     */
    override fun createCompanySmsChat(str: String, str2: String, str3: String): Single<Any> {
        return Single.fromCallable(
            ChatCreationCallable(this, str, str2, str3, 1)
        ).subscribeOn(Rx3Schedulers.getIoScheduler())
    }
}
