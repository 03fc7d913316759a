/*
 * Wraps multi-user chat operations over the XMPP connection: sending group messages and read
 * statuses, destroying, leaving and describing rooms, building room JIDs from the discovered
 * conference domain, and handling rooms added by invitation. Most operations first get an
 * authenticated connection, either through the connection guard or by checking isAuthenticated.
 * Many failures are caught and logged, and the method returns null, false or nothing instead of
 * throwing. Channel info and leave requests go through ChannelOperation run under commonWrapper's
 * guard. Room updates and affiliation changes flow out to eventsListener, and statuses that fail
 * to send are kept in pendingStatuses.
 */
package net.evvotec.sip.data.datasource.xmpp.wrappers

import net.evvotec.sip.data.datasource.xmpp.connection.IXmppConnectionProvider
import net.evvotec.sip.data.datasource.xmpp.connection.XmppConnectionGuard
import net.evvotec.sip.data.datasource.xmpp.gateways.MultiUserChatGateway
import net.evvotec.sip.data.datasource.xmpp.managers.channel.ChannelLeaveIQResult
import net.evvotec.sip.data.datasource.xmpp.managers.servicediscovery.ServiceDiscoveryManagerWrapper
import net.evvotec.sip.data.datasource.xmpp.messages.IMessageSender
import net.evvotec.sip.data.datasource.xmpp.muclisteners.AffiliationsChangeListener
import net.evvotec.sip.data.datasource.xmpp.muclisteners.ChannelInfoChangeListener
import net.evvotec.sip.data.datasource.xmpp.muclisteners.CompanySmsGroupListener
import net.evvotec.sip.data.datasource.xmpp.muclisteners.MessagesGlobalListener
import net.evvotec.sip.data.datasource.xmpp.muclisteners.MucInvitationListener
import net.evvotec.sip.data.datasource.xmpp.muclisteners.SubjectUpdatedListener
import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException
import net.evvotec.sip.data.model.messaging.mapper.XmppChatTypeMapper
import net.evvotec.sip.data.model.messaging.mapper.XmppLibChatStateDataMapper
import net.evvotec.sip.data.model.messaging.mapper.XmppLibMessageDataMapper
import net.evvotec.sip.data.model.messaging.xmpp.AffiliationChangeEntity
import net.evvotec.sip.data.model.messaging.xmpp.ChatEntity
import net.evvotec.sip.data.model.messaging.xmpp.FileAttachmentMessageExtension
import net.evvotec.sip.data.model.messaging.xmpp.MUCAffiliationEx
import net.evvotec.sip.data.model.messaging.xmpp.MessageStatus
import net.evvotec.sip.data.model.messaging.xmpp.MessageStatusEntity
import net.evvotec.sip.data.model.messaging.xmpp.ReplyMessageExtension
import net.evvotec.sip.domain.model.messaging.exceptions.ChatOperationException
import net.evvotec.sip.domain.model.messaging.exceptions.MessagingOperationException
import net.evvotec.sip.utils.messaging.JidUtils
import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory
import net.evvotec.sipdata.utils.time.TimeUtils
import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.XMPPException
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smackx.muc.MUCAffiliation
import org.jivesoftware.smackx.muc.MultiUserChat
import org.jivesoftware.smackx.muc.MultiUserChatException
import org.jivesoftware.smackx.muc.MultiUserChatManager
import org.jxmpp.JxmppContext
import org.jxmpp.jid.DomainBareJid
import org.jxmpp.jid.impl.JidCreate
import org.jxmpp.jid.impl.LocalAndDomainpartJid
import org.jxmpp.jid.parts.Localpart
import org.jivesoftware.smack.packet.ExtensionElement
import org.jxmpp.stringprep.XmppStringprepException

/**
 * Connections are reached three ways here: through connectionGuard.connectionProvider, through
 * connectionProvider directly in sendGroupMessage, and through commonWrapper.connectionGuard for
 * channel operations.
 */
open class MucXmppLibWrapper internal constructor(
    val commonWrapper: CommonXmppLibWrapper,
    val messageMapper: XmppLibMessageDataMapper,
    private val chatStateDataMapper: XmppLibChatStateDataMapper,
    private val chatTypeMapper: XmppChatTypeMapper,
    private val messageSender: IMessageSender,
    private val connectionGuard: XmppConnectionGuard,
    private val connectionProvider: IXmppConnectionProvider
) : MucInvitationListener.IChatAddListener {

    val logger: Logger =
        LoggerFactory.createLogger(AppSoftwareLevel.DataSource.Network.Protocol.XMPP, AppFeature.User.Messaging)

    /**
     * This receives chat updates and affiliation changes. When it is null, destroyRoom and
     * onChatAdded still do their work but report nothing.
     */
    var eventsListener: MultiUserChatGateway? = null

    internal var affiliationsChangeListener: AffiliationsChangeListener? = null

    internal var subjectUpdatedListener: SubjectUpdatedListener? = null

    internal var channelInfoChangeListener: ChannelInfoChangeListener? = null

    internal var companySmsGroupListener: CompanySmsGroupListener? = null

    internal var mucInvitationListener: MucInvitationListener? = null

    internal var messagesGlobalListener: MessagesGlobalListener? = null

    /**
     * Statuses that could not be sent.
     */
    val pendingStatuses = mutableListOf<MessageStatusEntity>()

    /**
     * Sends a status as a groupchat message. Any exception is not propagated; this includes a
     * malformed chatJid, a missing or unauthenticated connection, or a failure inside
     * commonWrapper. Instead, the status is stored in pendingStatuses.
     */
    fun sendMucMessageStatus(chatJid: String, messageId: String, status: MessageStatus) {
        try {
            val jid = JidCreate.entityBareFrom(chatJid)
            val connection = connectionGuard.connectionProvider.getConnection()?.takeIf { it.isAuthenticated }
                ?: throw XmppOperationException("Not authenticated for getMultiUserChatManagerOrThrow()")
            MultiUserChatManager.getInstanceFor(connection).getMultiUserChat(jid)
            commonWrapper.sendMessageStatus(chatJid, messageId, status, Message.Type.groupchat)
        } catch (ex: Exception) {
            // Each add is made under the list's own monitor, so any other code touching the list
            // must lock the same object.
            synchronized(pendingStatuses) {
                // The entry is stamped with the current wall-clock time, a null second field,
                // ChatSubType.PRIVATE and a false flag, together with the original message id,
                // chat and status.
                pendingStatuses.add(
                    MessageStatusEntity(
                        messageId,
                        null,
                        chatJid,
                        System.currentTimeMillis(),
                        ChatSubType.PRIVATE,
                        false,
                        status
                    )
                )
            }
        }
    }

    /**
     * Returns true only when the chat exists and destroying it finished without the listed errors.
     * Other exception types propagate to the caller.
     */
    fun destroyRoom(roomJid: String): Boolean {
        try {
            // This returns null when no authenticated manager is available. In that case the
            // method skips to return false.
            val multiUserChat: MultiUserChat? = getMultiUserChat(roomJid)
            if (multiUserChat != null) {
                // No reason and no alternative room are passed to the destroy request.
                multiUserChat.destroy(null, null)
                val userJid: String? = commonWrapper.getUserJid()
                // Own affiliation is reported as none right after the destroy, and only when there is
                // a gateway and a non-empty user JID.
                eventsListener?.takeIf { !TextUtil.isEmpty(userJid) }?.let { gateway ->
                    val right = MUCAffiliationEx(standardAffiliation = MUCAffiliation.none, null)

                    // The user's JID is passed in both JID positions, and the event is stamped
                    // with the server time from commonWrapper.
                    val event = messageMapper.createAffiliationChange(
                        roomJid, userJid!!, right, userJid, commonWrapper.getServerTime()
                    )

                    gateway.onAffiliationChanged(event)
                }

                // This is reached only after destroy returned without throwing, whether or not an
                // event was sent.
                return true
            }
        } catch (e: XmppStringprepException) {
            logger.e(e, null)
        } catch (e: InterruptedException) {
            logger.e(e, null)
        } catch (e: SmackException.NoResponseException) {
            logger.e(e, null)
        } catch (e: SmackException.NotConnectedException) {
            logger.e(e, null)
        } catch (e: XMPPException.XMPPErrorException) {
            logger.e(e, null)
        }

        return false
    }

    /**
     * Returns null when there is no authenticated connection or service discovery has no
     * conference domain. Both cases throw XmppOperationException, which is caught right here and
     * only logged. Other exception types propagate.
     */
    fun getMucServiceDomain(): DomainBareJid? {
        try {
            val connection = connectionGuard.connectionProvider.getConnection()?.takeIf { it.isAuthenticated }
            return connection?.let { ServiceDiscoveryManagerWrapper.getInstance(it).conferenceDomain }
                ?: throw XmppOperationException("Not authenticated for getMucServiceDomain()")
        } catch (xoe: XmppOperationException) {
            logger.e(xoe, null)
            return null
        }
    }

    /**
     * A failed authentication check yields a null manager and so null here. An invalid roomJid,
     * however, still throws XmppStringprepException from entityBareFrom, which destroyRoom and
     * leaveMucRoom catch.
     */
    fun getMultiUserChat(roomJid: String): MultiUserChat? {
        val mucm: MultiUserChatManager? = try {
            connectionGuard.runAuthenticated(
                actionDescription = "getMultiUserChatManager()",
                action = { connection -> MultiUserChatManager.getInstanceFor(connection) }
            )
        } catch (xoe: XmppOperationException) {
            null
        }
        return mucm?.getMultiUserChat(JidCreate.entityBareFrom(roomJid))
    }

    /**
     * All listed errors are logged and swallowed, including not having joined the room. A missing
     * room or connection makes this a no-op.
     */
    fun leaveMucRoom(roomJid: String) {
        val muc: MultiUserChat?
        try {
            muc = getMultiUserChat(roomJid)
            muc?.leave()
        } catch (e: XmppStringprepException) {
            logger.e(e, null)
        } catch (e: SmackException.NotConnectedException) {
            logger.e(e, null)
        } catch (e: InterruptedException) {
            logger.e(e, null)
        } catch (e: MultiUserChatException.MucNotJoinedException) {
            logger.e(e, null)
        } catch (e: SmackException.NoResponseException) {
            logger.e(e, null)
        } catch (e: XMPPException.XMPPErrorException) {
            logger.e(e, null)
        }
    }

    @Throws(XmppOperationException::class, ChatOperationException::class)
    fun leaveChannel(roomName: String) {
        // Only the local part of roomName is used. The domain always comes from service discovery
        // and may be null, and it is passed to ChannelOperation without a check.
        val privateRoomName = JidUtils.getLocalPart(roomName)

        val domainJid: DomainBareJid? = getMucServiceDomain()

        val leaveChannelOperation = ChannelOperation(
            commonWrapper,
            domainJid,
            privateRoomName,
            1
        )

        // The result is cast to ChannelLeaveIQResult, so the operation built with 1 must return
        // that type or the cast throws ClassCastException.
        val result = commonWrapper.connectionGuard.runAuthenticated(
            actionDescription = "leaveChannel()",
            action = leaveChannelOperation
        ) as ChannelLeaveIQResult
        // An EMPTY result is reported as an unparseable response rather than returned.
        if (result == ChannelLeaveIQResult.EMPTY) {
            throw ChatOperationException("Unable to parse response")
        }
    }

    /**
     * Uses the JID's own domain when JidUtils treats it as assigned and it parses. Otherwise,
     * including on a parse failure, it falls back to the discovered conference domain, which may
     * be null.
     */
    fun resolveDomainJid(jid: String): DomainBareJid? {
        if (JidUtils.isAssignedJid(jid)) {
            try {
                return JidCreate.domainBareFrom(jid)
            } catch (ex: XmppStringprepException) {
                logger.w(ex, "Can't get domain from Jid: $jid", null)
            }
        }
        return getMucServiceDomain()
    }

    @Throws(ChatOperationException::class)
    fun makeChatJid(roomName: String): LocalAndDomainpartJid {
        val domainJid: DomainBareJid? = getMucServiceDomain()

        return domainJid?.let {
            try {
                // The localpart is stringprepped here, so a room name with characters that are
                // invalid in a JID fails at this point.
                JidCreate.entityBareFrom(Localpart.from(roomName), it.domain) as LocalAndDomainpartJid
            } catch (ex: XmppStringprepException) {
                logger.w(ex, "makeChatJid() failed, roomName:$roomName", null)
                null
            }
        } ?: throw ChatOperationException("makeChatJid() failed, roomName:$roomName", 0)
    }

    @Throws(XmppOperationException::class)
    fun getChatEntity(chatJid: String): ChatEntity {
        val privateRoomName: String? = JidUtils.getLocalPart(chatJid)
        // Unlike leaveChannel, the domain is taken from the chat JID itself when possible, so
        // rooms on other domains resolve correctly.
        val domainJid: DomainBareJid? = resolveDomainJid(chatJid)
        val getChannelOperation = ChannelOperation(
            commonWrapper,
            domainJid,
            privateRoomName,
            2
        )
        // The operation built with 2 must return a ChatEntity, or this cast throws
        // ClassCastException.
        val chatEntity = commonWrapper.connectionGuard.runAuthenticated(
            actionDescription = "getChannelInfo()",
            action = getChannelOperation
        ) as ChatEntity
        // The chatJid is overwritten with the argument, so callers get back the exact JID they
        // asked for.
        chatEntity.chatJid = chatJid
        return chatEntity
    }

    /**
     * Logs the call with text and attachment masked, then passes everything to messageSender with
     * ChatSubType.PRIVATE and the provider's current connection, which may be null. The timestamp
     * is passed on unchanged and is used only in a formatted form for the log.
     */
    fun sendGroupMessage(
        id: String?,
        chatJid: String,
        from: String,
        text: String,
        messageExtension: FileAttachmentMessageExtension?,
        replyMessageExtension: ReplyMessageExtension?,
        contacts: ArrayList<ExtensionElement>?,
        timestamp: Long
    ) {
        logger.d(
            "[id:$id, chatJid:$chatJid, from:$from, " +
                    "timestamp:${TimeUtils.formatDateTimePrinted(timestamp)}, text:${logger.mask(text)}, " +
                    "messageExtension:${messageExtension?.let { logger.mask(it.toString()) } ?: "null"}]",
            null
        )

        messageSender.sendMessageWithAttachment(
            id,
            chatJid,
            ChatSubType.PRIVATE,
            from,
            text,
            messageExtension,
            replyMessageExtension,
            contacts,
            timestamp,
            connectionProvider.getConnection()
        )
    }

    /**
     * Called through IChatAddListener when a room is added. It fetches the room's info to set the
     * event's sub type from the room's privacy, then reports the chat first and the affiliation
     * second. XmppOperationException, IllegalStateException and MessagingOperationException are
     * logged, and nothing is reported when one occurs.
     */
    override fun onChatAdded(muc: MultiUserChat, event: AffiliationChangeEntity) {
        try {
            val chatEntity = getChatEntity(muc.room.toString())
            event.chatSubType = XmppChatTypeMapper.toChatSubType(chatEntity.privacy)
            eventsListener?.run {
                onChatUpdated(chatEntity)
                onAffiliationChanged(event)
            }
        } catch (e: XmppOperationException) {
            logger.e(e, null)
        } catch (e: IllegalStateException) {
            logger.e(e, null)
        } catch (e: MessagingOperationException) {
            logger.e(e, null)
        }
    }

    /**
     * Joins the four listener callback interfaces into one type, so a single receiver can handle
     * subject, affiliation, channel info and company SMS group events.
     */
    interface IMucXmppEventsListener : SubjectUpdatedListener.ISubjectUpdatedListener,
        AffiliationsChangeListener.IAffiliationChangeListener,
        ChannelInfoChangeListener.IChannelInfoChangeListener,
        CompanySmsGroupListener.ICompanySmsGroupListener
}
