/*
 * Wraps a Smack XMPP connection for the messaging data layer: it opens, logs in and tears down the
 * connection, and turns incoming stanzas and manager callbacks into entities passed to the gateway
 * or the message sender. connect() calls resetConnection(), creates the connection, calls
 * setupManagers() to fetch the per-connection managers and register the stanza listeners, then
 * calls login(). resetConnection() detaches those listeners and nulls the managers again. The
 * listener objects are created once per wrapper and reused across connections. Message statuses
 * that could not be sent are kept in pendingMessageStatuses and resent after the next successful
 * connect.
 */
package net.evvotec.sip.data.datasource.xmpp.wrappers

import net.evvotec.sip.domain.analytics.Traces
import com.daldevo.uanalytics.Params
import com.daldevo.uanalytics.performance.SimpleTrace

import java.io.IOException
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

import kotlin.Pair

import net.evvotec.sip.data.datasource.db.ArchiveUidFunction
import net.evvotec.sip.data.datasource.storages.IIpsDomainStorage
import net.evvotec.sip.data.datasource.xmpp.IBaseMessageEventsListener
import net.evvotec.sip.data.datasource.xmpp.IChatStateEventsListener
import net.evvotec.sip.data.datasource.xmpp.IHideChatEventListener
import net.evvotec.sip.data.datasource.xmpp.IMarkAsUnreadEventsListener
import net.evvotec.sip.data.datasource.xmpp.IMessageEditEventsListener
import net.evvotec.sip.data.datasource.xmpp.IMessageReactionListener
import net.evvotec.sip.data.datasource.xmpp.IMessageRemoveEventsListener
import net.evvotec.sip.data.datasource.xmpp.IMuteEventsListener
import net.evvotec.sip.data.datasource.xmpp.IPresenceEventsListener
import net.evvotec.sip.data.datasource.xmpp.IXmppConnectionStateListener
import net.evvotec.sip.data.datasource.xmpp.connection.IXmppConnectionFactory
import net.evvotec.sip.data.datasource.xmpp.connection.IXmppConnectionHolder
import net.evvotec.sip.data.datasource.xmpp.connection.XmppConnectionGuard
import net.evvotec.sip.data.datasource.xmpp.gateways.SingleUserChatGateway
import net.evvotec.sip.data.datasource.xmpp.managers.ChatMarkersManager
import net.evvotec.sip.data.datasource.xmpp.managers.ChatStateManager
import net.evvotec.sip.data.datasource.xmpp.managers.ServerTimeManager
import net.evvotec.sip.data.datasource.xmpp.managers.affiliation.elements.AffiliationUpdate
import net.evvotec.sip.data.datasource.xmpp.managers.attachments.AttachmentUploadSlotManager
import net.evvotec.sip.data.datasource.xmpp.managers.carbons.CarbonExtensionFilter
import net.evvotec.sip.data.datasource.xmpp.managers.channel.ChannelsManager
import net.evvotec.sip.data.datasource.xmpp.managers.channel.managemembers.ChannelMembersManager
import net.evvotec.sip.data.datasource.xmpp.managers.editing.MessageEditingManager
import net.evvotec.sip.data.datasource.xmpp.managers.editing.elements.GetChangesResultIQ
import net.evvotec.sip.data.datasource.xmpp.managers.editing.elements.MsgHistoryExtension
import net.evvotec.sip.data.datasource.xmpp.managers.groupmms.GroupMmsManager
import net.evvotec.sip.data.datasource.xmpp.managers.hidechats.HideChatManager
import net.evvotec.sip.data.datasource.xmpp.managers.lastactivity.elements.LastActivityResultIQ
import net.evvotec.sip.data.datasource.xmpp.managers.markasunread.MarkAsUnreadManager
import net.evvotec.sip.data.datasource.xmpp.managers.mute.MuteManager
import net.evvotec.sip.data.datasource.xmpp.managers.presence.PresenceCommandsManager
import net.evvotec.sip.data.datasource.xmpp.managers.presence.elements.XStatElement
import net.evvotec.sip.data.datasource.xmpp.managers.reaction.elements.ReactionExtension
import net.evvotec.sip.data.datasource.xmpp.managers.recent.RecentManager
import net.evvotec.sip.data.datasource.xmpp.managers.recent.elements.RecentRequestIQResult
import net.evvotec.sip.data.datasource.xmpp.managers.rosterwindow.RosterWindowHolder
import net.evvotec.sip.data.datasource.xmpp.managers.rosterwindow.RosterWindowManager
import net.evvotec.sip.data.datasource.xmpp.managers.servicediscovery.ServiceDiscoveryManagerWrapper
import net.evvotec.sip.data.datasource.xmpp.messages.IMessageSender
import net.evvotec.sip.data.datasource.xmpp.messages.listeners.BaseAckListener
import net.evvotec.sip.data.datasource.xmpp.muclisteners.FederatedRecentListener
import net.evvotec.sip.data.datasource.xmpp.muclisteners.ReactionListener
import net.evvotec.sip.data.datasource.xmpp.wrappers.history.HistorySupplier
import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.data.model.messaging.xmpp.StanzaSubType
import net.evvotec.sip.data.model.messaging.xmpp.subType
import net.evvotec.sip.data.model.messaging.exceptions.IncorrectXmppLibStateException
import net.evvotec.sip.data.model.messaging.exceptions.LoginException
import net.evvotec.sip.data.model.messaging.exceptions.XmppExceptionDataMapper
import net.evvotec.sip.data.model.messaging.exceptions.XmppInitException
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException
import net.evvotec.sip.data.model.messaging.mapper.IXmppEntityMapper
import net.evvotec.sip.data.model.messaging.mapper.XmppLibChatStateDataMapper
import net.evvotec.sip.data.model.messaging.mapper.XmppLibMessageDataMapper
import net.evvotec.sip.data.model.messaging.mapper.XmppLibPresenceDataMapper
import net.evvotec.sip.data.model.messaging.mapper.getDelayInformation
import net.evvotec.sip.data.model.messaging.mapper.resolveFromJid
import net.evvotec.sip.data.model.messaging.xmpp.ChatState as XmppChatState
import net.evvotec.sip.data.model.messaging.xmpp.FileAttachmentMessageExtension
import net.evvotec.sip.data.model.messaging.xmpp.IXmppEntity
import net.evvotec.sip.data.model.messaging.xmpp.MessageEntity
import net.evvotec.sip.data.model.messaging.xmpp.MessageReactionEntity
import net.evvotec.sip.data.model.messaging.xmpp.MessageStatus
import net.evvotec.sip.data.model.messaging.xmpp.MessageStatusEntity
import net.evvotec.sip.data.model.messaging.xmpp.MessageUpdateEntity
import net.evvotec.sip.data.model.messaging.xmpp.ParsedJid
import net.evvotec.sip.data.model.messaging.xmpp.PresenceEntity
import net.evvotec.sip.data.model.messaging.xmpp.ReplyMessageExtension
import net.evvotec.sip.domain.analytics.XmppAnalyticsHelper
import net.evvotec.sip.domain.analytics.XmppMessageTrace
import net.evvotec.sip.domain.model.messaging.ChatInteraction
import net.evvotec.sip.domain.model.messaging.MessageReaction
import net.evvotec.sip.utils.messaging.JidUtils
import net.evvotec.sip.xmpp.presence.PssElement
import net.evvotec.sipdata.utils.TextUtil
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.Logger
import net.evvotec.sipdata.utils.log.LoggerFactory
import net.evvotec.sipdata.utils.time.TimeUtils

import org.jivesoftware.smack.AbstractXMPPConnection
import org.jivesoftware.smack.ConnectionListener
import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.XMPPException
import org.jivesoftware.smack.chat2.Chat
import org.jivesoftware.smack.chat2.ChatManager
import org.jivesoftware.smack.chat2.IncomingChatMessageListener
import org.jivesoftware.smack.filter.AndFilter
import org.jivesoftware.smack.filter.FromMatchesFilter
import org.jivesoftware.smack.filter.StanzaTypeFilter
import org.jivesoftware.smack.filter.ToMatchesFilter
import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Presence
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.packet.StreamError
import org.jivesoftware.smack.sasl.SASLErrorException
import org.jivesoftware.smackx.carbons.packet.CarbonExtension
import org.jivesoftware.smackx.chatstates.ChatState
import org.jivesoftware.smackx.delay.packet.DelayInformation
import org.jivesoftware.smackx.ping.PingManager
import org.jxmpp.jid.EntityBareJid
import org.jxmpp.jid.Jid
import org.jxmpp.jid.impl.JidCreate
import org.jxmpp.stringprep.XmppStringprepException

/**
 * Only rosterWindowHolder uses domainStorage, so it is not kept as a property. Every other
 * collaborator is injected and kept for the wrapper's lifetime.
 */
class CommonXmppLibWrapper(
    val presenceDataMapper: XmppLibPresenceDataMapper,
    val messageDataMapper: XmppLibMessageDataMapper,
    val chatStateDataMapper: XmppLibChatStateDataMapper,
    domainStorage: IIpsDomainStorage,
    val historySupplier: HistorySupplier,
    val serverTimeManager: ServerTimeManager,
    val analyticsHelper: XmppAnalyticsHelper,
    val connectionFactory: IXmppConnectionFactory,
    val messageSender: IMessageSender,
    val connectionHolder: IXmppConnectionHolder,
    val connectionGuard: XmppConnectionGuard,
    val exceptionDataMapper: XmppExceptionDataMapper
) {
    /**
     * Receives every event the listeners below produce. While it is null, presence, chat-state,
     * mute, unread, hide, recent and update events are dropped instead of queued.
     */
    var gateway: SingleUserChatGateway? = null

    /**
     * Receives connection lifecycle callbacks (connected, session changed, login failed,
     * disconnecting, disconnected, failed). Every call site checks for null, so the wrapper also
     * works without a listener.
     */
    var connectionStateListener: IXmppConnectionStateListener? = null

    /**
     * Created lazily in XMPPConnectionListener.authenticated, not in setupManagers, so getChat()
     * returns null until the first authentication.
     */
    var chatManager: ChatManager? = null
    /**
     * The manager fields are bound to the current connection. setupManagers() fills a field only
     * while it is null, so they must be nulled by resetConnection() before a new connection can
     * get its own managers.
     */
    var chatMarkersManager: ChatMarkersManager? = null
    var chatStateManager: ChatStateManager? = null
    var pingManager: PingManager? = null
    var muteManager: MuteManager? = null
    var markAsUnreadManager: MarkAsUnreadManager? = null
    var channelsManager: ChannelsManager? = null
    internal var groupMmsManager: GroupMmsManager? = null
    var channelMembersManager: ChannelMembersManager? = null
    var presenceCommandsManager: PresenceCommandsManager? = null
    var messageEditingManager: MessageEditingManager? = null
    var recentManager: RecentManager? = null
    internal var hideChatManager: HideChatManager? = null

    /**
     * The listener instances are fixed for the wrapper's life. resetConnection() removes them from
     * managers and connections by identity, which works only because the same objects were added.
     */
    val connectionListener: ConnectionListener = XMPPConnectionListener()
    val incomingChatMessageListener: IncomingChatMessageListener =
        IncomingChatMessageListenerImpl()
    val carbonCopyReceivedListener: StanzaListener = CarbonCopyReceivedListener()
    /**
     * One class, two roles. The primary instance gets a filtered subset of presences and only logs
     * them. The non-primary instance gets every presence and does all the processing.
     */
    val presenceListener: PresenceListener = PresenceListener(true)
    val offlinePresenceListener: PresenceListener = PresenceListener(false)
    val presenceDurationListener: PresenceDurationListener = PresenceDurationListener()
    val chatStateListener: ChatStateManager.ChatStateListener =
        ChatStateListenerImpl()
    val messageStatusListener: ChatMarkersManager.MessageStatusListener = MessageStatusListenerImpl()
    val muteEventsListener: MuteManager.IMuteEventsListener = MuteEventsListenerImpl()
    val markAsUnreadEventsListener: MarkAsUnreadManager.IMarkAsUnreadEventsListener =
        MarkAsUnreadEventsListenerImpl()
    val federatedRecentListener: RecentManager.IFederatedRecentListener =
        FederatedRecentListenerImpl()
    val messageWithHistoryListener: MessageEditingManager.IMessageWithHistoryListener =
        MessageWithHistoryListenerImpl()
    internal val hideChatListener: HideChatManager.IEventListener = HideChatListenerImpl()

    /**
     * Keyed by stanza id and guarded by its own monitor. It holds at most one status per stanza,
     * the one with the highest MessageStatus ordinal seen so far.
     */
    val pendingMessageStatuses = HashMap<String, MessageStatusEntity>()
    /**
     * Keyed by stanza id. A later registration for the same id replaces the earlier listener.
     */
    val pendingMessageTraces = HashMap<String, BaseAckListener<*>>()

    val logger: Logger =
        LoggerFactory.getLogger(
            AppSoftwareLevel.DataSource.Network.Protocol.XMPP,
            AppFeature.User.Messaging
        )

    /**
     * Holds the roster window manager, the service discovery wrapper and the last roster.
     * resetConnection() clears the manager and the roster; login() sets the manager again.
     */
    val rosterWindowHolder = RosterWindowHolder(domainStorage)

    /**
     * Registered on the connection as a sync stanza listener in setupManagers().
     * CarbonCopyReceivedListener also calls it directly for carbon copies that match its filter.
     */
    val reactionListener = ReactionListener(
        messageDataMapper,
        ChatEventHandler(this, 0)
    )

    /**
     * Returns the bare JID of the logged-in user, or null when there is no connection or it has no
     * user yet.
     */
    fun getUserJid(): String? {
        return connectionHolder.getConnection()?.user?.asEntityBareJidString()
    }

    /**
     * Returns whatever ServerTimeManager.getClockDrift gives for the current connection; the
     * listeners use it as the default timestamp. The connection passed may be null.
     */
    fun getServerTime(): Long {
        return serverTimeManager.getClockDrift(connectionHolder.getConnection())
    }

    /**
     * Steps run in a fixed order: reuse check, silent reset, create, attach listener, store, start
     * traces, set up managers, connect, login. Managers and stanza listeners are registered before
     * connect() and login(), so stanzas that arrive during login already reach them.
     */
    @Throws(IncorrectXmppLibStateException::class, XmppInitException::class, XmppOperationException::class)
    fun connect(
        xmppHost: String,
        xmppPort: Int,
        xmppDomain: String,
        userJid: String,
        password: String
    ) {
        logger.logDebug("Xmpp connection init started.")

        // An existing, authenticated connection is reused as is. Listeners still receive
        // onSessionChanged with isResumed false, so callers can call connect() repeatedly without
        // checking state first.
        val oldConnection = connectionHolder.getConnection()
        if (oldConnection != null && oldConnection.isConnected && oldConnection.isAuthenticated) {
            logger.logDebug("Xmpp connection already connected and authenticated.")
            fireAuthenticated(false)
            return
        }

        // The reset is silent, so the old connection is closed without onDisconnecting or
        // onDisconnected reaching the state listener. isDueClient true makes it a graceful
        // disconnect().
        resetConnection(silent = true, isDueClient = true)

        val connection = connectionFactory.createConnection(
            xmppPort,
            xmppHost,
            xmppDomain,
            connectionFactory.getClientIdentifier(),
            userJid,
            password
        )
        // The listener must be attached before connect() so the connected and authenticated
        // callbacks for this connection are delivered.
        connection.addConnectionListener(connectionListener)
        connectionHolder.setConnection(connection)

        // Any trace still open from an earlier attempt is ended as a success before a new
        // establishing trace starts. The lock on analyticsHelper keeps the end/start pair from
        // interleaving with other users of the helper.
        synchronized(analyticsHelper) {
            analyticsHelper.endIqTrace(isSuccess = true)
            analyticsHelper.iqTraceId = analyticsHelper.analytics.startTrace(
                SimpleTrace(Traces.XMPP_CONNECTION_ESTABLISHING.getName(), Params.Builder().build())
            )
        }
        // Same end-then-start pattern for the second trace. fireAuthenticated() ends it once the
        // session is reported; resetConnectionAnalytics() ends it on every failure path.
        synchronized(analyticsHelper) {
            analyticsHelper.endPendingTrace(isSuccess = true)
            analyticsHelper.pendingTraceId = analyticsHelper.analytics.startTrace(
                SimpleTrace(Traces.XMPP_FROM_STREAM_TO_BIND_COMPLETED.getName(), Params.Builder().build())
            )
        }

        val localpart: String = try {
            JidCreate.entityBareFrom(userJid).localpart.toString()
        } catch (e: XmppStringprepException) {
            userJid
        }

        try {
            setupManagers(connection, "$localpart@$xmppDomain", xmppDomain)

            try {
                connection.connect()
            } catch (e: SmackException.ConnectionException) {
                logger.logError(e)
                throw XmppInitException("Connect failed with connection exception.", e)
            }

            // Login failures do not propagate as exceptions. They are reported through
            // connectionStateListener, and hasError records that a report was made.
            var hasError = false
            try {
                login()
            } catch (e: LoginException) {
                logger.logError(e)
                resetConnectionAnalytics()
                connectionStateListener?.onLoginFailed(e)
                hasError = true
            } catch (e: XmppOperationException) {
                logger.logError(e)
                resetConnectionAnalytics()
                connectionStateListener?.onConnectionError(e)
                hasError = true
            } catch (e: IncorrectXmppLibStateException) {
                logger.logError(e)
                resetConnectionAnalytics()
                connectionStateListener?.onConnectionError(e)
                hasError = true
            }

            // Checked after login even without an exception, because login() can return early or
            // swallow an InterruptedException.
            if (!connection.isConnected || !connection.isAuthenticated) {
                resetConnectionAnalytics()
                // Throws only when nothing has been reported yet; otherwise it returns quietly,
                // since the listener already knows about the failure.
                if (!hasError) throw IncorrectXmppLibStateException("Connection not initialized after login")
                return
            }

            // Called once right after authentication so the server time offset for this connection
            // is known before statuses are resent. The return value is not used here.
            serverTimeManager.getClockDrift(connection)

            // Statuses whose earlier send failed for lack of an authenticated connection are sent
            // again now that one exists.
            resendPendingStatuses()
        } catch (e: SmackException) {
            // Each of the four failure kinds ends both traces and is rethrown as
            // XmppOperationException with the cause kept.
            resetConnectionAnalytics()
            logger.logError(e)
            throw XmppOperationException("mConnection.connect() failed with exception", e)
        } catch (e: XMPPException) {
            resetConnectionAnalytics()
            logger.logError(e)
            throw XmppOperationException("mConnection.connect() failed with exception", e)
        } catch (e: IOException) {
            resetConnectionAnalytics()
            logger.logError(e)
            throw XmppOperationException("mConnection.connect() failed with exception", e)
        } catch (e: InterruptedException) {
            resetConnectionAnalytics()
            logger.logError(e)
            throw XmppOperationException("mConnection.connect() failed with exception", e)
        }
    }

    /**
     * silent suppresses onDisconnecting/onDisconnected. isDueClient picks a graceful disconnect()
     * over instantShutdown(). Managers are unhooked first and their fields nulled, so a later
     * setupManagers() fetches fresh ones for the next connection.
     */
    fun resetConnection(silent: Boolean, isDueClient: Boolean) {
        chatManager?.let {
            it.removeIncomingListener(incomingChatMessageListener)
            chatManager = null
        }
        chatMarkersManager?.let {
            it.messageStatusListeners.remove(messageStatusListener)
            chatMarkersManager = null
        }
        chatStateManager?.let {
            // Removal happens under the manager's monitor, the same lock setupManagers() holds
            // when adding, so the listener list is never changed by both at once.
            synchronized(it) {
                it.listeners.remove(chatStateListener)
            }
            chatStateManager = null
        }
        pingManager = null
        // The per-connection server time offsets are dropped, so the next connection's drift is
        // measured again rather than reused.
        synchronized(serverTimeManager.offsetsByConnection) {
            serverTimeManager.offsetsByConnection.clear()
        }
        rosterWindowHolder.rosterWindowManager = null
        rosterWindowHolder.lastRoster = null
        muteManager?.let {
            it.listeners.remove(muteEventsListener)
            muteManager = null
        }
        markAsUnreadManager?.let {
            it.listeners.remove(markAsUnreadEventsListener)
            markAsUnreadManager = null
        }
        channelsManager = null
        groupMmsManager = null
        channelMembersManager = null
        presenceCommandsManager = null
        messageEditingManager?.let {
            it.historyListener = null
            messageEditingManager = null
        }
        recentManager?.let {
            it.federatedRecentListener = null
            recentManager = null
        }
        hideChatManager?.let {
            it.eventListener = null
            hideChatManager = null
        }

        // Stanza listeners are removed from the connection whether or not it is still connected,
        // so a later reconnect of the same object does not deliver to stale listeners twice.
        val connection = connectionHolder.getConnection()
        if (connection != null) {
            connection.removeAsyncStanzaListener(carbonCopyReceivedListener)
            connection.removeSyncStanzaListener(offlinePresenceListener)
            connection.removeSyncStanzaListener(presenceDurationListener)
            connection.removeSyncStanzaListener(reactionListener)
            connection.removeStanzaListener(presenceListener)
            if (connection.isConnected) {
                // In silent mode the connection listener is removed before disconnecting, so
                // Smack's closing callbacks do not reach XMPPConnectionListener and no
                // onDisconnected is sent.
                if (silent) {
                    connection.removeConnectionListener(connectionListener)
                } else {
                    resetConnectionAnalytics()
                    connectionStateListener?.onDisconnecting()
                }
                if (isDueClient) {
                    connection.disconnect()
                } else {
                    connection.instantShutdown()
                }
                // Only the silent path detaches right away. The non-silent path leaves detaching
                // to the closing callback.
                if (silent) {
                    detachConnection()
                }
            } else {
                detachConnection()
                if (!silent) {
                    resetConnectionAnalytics()
                    connectionStateListener?.onDisconnected()
                }
            }
        } else if (!silent) {
            resetConnectionAnalytics()
            connectionStateListener?.onDisconnected()
        }
    }

    /**
     * Despite its name, localpart receives a full "local@domain" string from connect(). Managers
     * are created only for null fields, so calling this twice for one connection does not add
     * manager listeners twice. The connection-level stanza listeners are added on every call.
     */
    @Throws(XmppStringprepException::class)
    fun setupManagers(
        xmppConnection: AbstractXMPPConnection,
        localpart: CharSequence,
        xmppDomain: String
    ) {
        if (recentManager == null) {
            recentManager = RecentManager.FACTORY.getManager(xmppConnection) as RecentManager
            recentManager?.federatedRecentListener = federatedRecentListener
        }
        if (channelsManager == null) {
            channelsManager = ChannelsManager.factory.getManager(xmppConnection) as ChannelsManager
        }
        if (groupMmsManager == null) {
            groupMmsManager = GroupMmsManager.factory.getManager(xmppConnection) as GroupMmsManager
        }
        if (muteManager == null) {
            muteManager = MuteManager.factory.getManager(xmppConnection) as MuteManager
            muteManager?.listeners?.add(muteEventsListener)
        }
        if (markAsUnreadManager == null) {
            markAsUnreadManager =
                MarkAsUnreadManager.factory.getManager(xmppConnection) as MarkAsUnreadManager
            markAsUnreadManager?.listeners?.add(markAsUnreadEventsListener)
        }
        if (chatMarkersManager == null) {
            // Lookup and creation are serialized on the class object, so two threads setting up
            // managers at the same time get one instance per connection.
            val manager = synchronized(ChatMarkersManager::class.java) {
                ChatMarkersManager.factory.getManager(xmppConnection) as ChatMarkersManager
            }
            chatMarkersManager = manager
            manager.messageStatusListeners.add(messageStatusListener)
        }
        if (chatStateManager == null) {
            val manager = synchronized(ChatStateManager::class.java) {
                ChatStateManager.factory.getManager(xmppConnection) as ChatStateManager
            }
            chatStateManager = manager
            synchronized(manager) {
                manager.listeners.add(chatStateListener)
            }
        }
        if (presenceCommandsManager == null) {
            presenceCommandsManager =
                PresenceCommandsManager.factory.getManager(xmppConnection) as PresenceCommandsManager
        }

        // The same type filter is shared by the primary and offline presence listeners. The
        // offline listener uses it alone, so it sees every presence stanza.
        val presenceFilter = StanzaTypeFilter(Presence::class.java)
        val lastActivityResultFilter = StanzaTypeFilter(LastActivityResultIQ::class.java)

        // The primary presence listener sees only presences from the user's own bare JID that also
        // pass ToMatchesFilter.MATCH_NO_TO_SET. The offline listener below receives every presence stanza.
        xmppConnection.addStanzaListener(
            presenceListener,
            AndFilter(
                AndFilter(
                    presenceFilter,
                    FromMatchesFilter.createBare(JidUtils.parseEntityBareJid(xmppDomain, localpart))
                ),
                ToMatchesFilter.MATCH_NO_TO_SET
            )
        )
        // Sync listeners run in stanza order on the connection's processing thread. The primary
        // presence listener, registered through addStanzaListener, is unordered relative to them.
        xmppConnection.addSyncStanzaListener(offlinePresenceListener, presenceFilter)
        // Last-activity results are routed to PresenceDurationListener, which turns seconds idle
        // into a timestamp.
        xmppConnection.addSyncStanzaListener(presenceDurationListener, lastActivityResultFilter)
        xmppConnection.addSyncStanzaListener(reactionListener, ReactionListener.filter)

        logger.logTrace("[CommonXmppLibWrapper.enableCarbons]")
        // Carbon copies are handled asynchronously and only when the wrapping stanza carries a
        // carbon extension and comes from the user's own bare JID. Carbons are sent by the server
        // from that address, so copies from other senders are ignored.
        xmppConnection.addAsyncStanzaListener(
            carbonCopyReceivedListener,
            AndFilter(
                carbonFilter,
                FromMatchesFilter.createBare(JidUtils.parseEntityBareJid(xmppDomain, localpart))
            )
        )

        // The returned manager is not stored; only the lookup for this connection is performed.
        AttachmentUploadSlotManager.factory.getManager(xmppConnection)

        // A ping manager failure is logged and swallowed, so the remaining managers are still set
        // up.
        try {
            if (pingManager == null) {
                val manager = PingManager.getInstanceFor(xmppConnection)
                pingManager = manager
                // Smack's PingManager measures this interval in seconds.
                manager.pingInterval = 30
            }
        } catch (e: Exception) {
            logger.logError(e)
        }

        if (channelMembersManager == null) {
            channelMembersManager =
                ChannelMembersManager.factory.getManager(xmppConnection) as ChannelMembersManager
        }
        if (messageEditingManager == null) {
            messageEditingManager =
                MessageEditingManager.factory.getManager(xmppConnection) as MessageEditingManager
            messageEditingManager?.historyListener = messageWithHistoryListener
        }

        if (hideChatManager == null) {
            hideChatManager = HideChatManager.factory.getManager(xmppConnection) as HideChatManager
            hideChatManager?.eventListener = hideChatListener
        }
    }

    /**
     * Chat JID and message id are passed through logger.mask before logging. The three logging
     * helpers here differ only in the fields they mask.
     */
    fun logMessageRemovingFailed(chatJid: String, removedMessageId: String, exception: Exception) {
        logger.logException(
            exception,
            "[Message removing failed,\nchatJid:${logger.mask(chatJid)}, removedMessageId:${logger.mask(removedMessageId)}]"
        )
    }

    fun logMessageEditingFailed(chatJid: String, editMessageId: String, exception: Exception) {
        logger.logException(
            exception,
            "[Message editing failed,\nchatJid:${logger.mask(chatJid)}, editMessageId:${logger.mask(editMessageId)}]"
        )
    }

    /**
     * The operation name is masked as well as the identifiers.
     */
    fun logToggleReactionFailed(
        exception: Exception,
        chatJid: String,
        messageId: String,
        reactionId: String,
        operation: MessageReaction.Operation
    ) {
        logger.logException(
            exception,
            "[Toggle reaction failed,\nchatJid:${logger.mask(chatJid)}, messageId:${logger.mask(messageId)}, reactionId:" +
                "${logger.mask(reactionId)}, operation:${logger.mask(operation.name)}]"
        )
    }

    @Throws(IncorrectXmppLibStateException::class, LoginException::class, XmppOperationException::class)
    fun login() {
        logger.logTrace("[CommonXmppLibWrapper.login]")
        val connection = connectionHolder.getConnection()
        if (connection == null || !connection.isConnected) {
            throw IncorrectXmppLibStateException("Connection not initialized")
        }
        // Already authenticated: the session is re-announced with isResumed false instead of
        // logging in again.
        if (connection.isAuthenticated) {
            fireAuthenticated(false)
            return
        }

        // The roster window manager and service discovery wrapper are bound to this connection
        // before login, so they are ready when the authenticated callback calls
        // updateRosterWindow.
        rosterWindowHolder.rosterWindowManager =
            RosterWindowManager.factory.getManager(connection)
        rosterWindowHolder.serviceDiscoveryManager =
            ServiceDiscoveryManagerWrapper.getInstance(connection)

        // Normalizes the connection's user to a bare JID string. If there is no user yet or
        // stringprep rejects it, selfJid is null and nothing is counted.
        val selfJid =
            connection.user?.asEntityBareJidString()
                ?.let { userJid ->
                    try {
                        JidCreate.entityBareFrom(userJid).toString()
                    } catch (ignore: XmppStringprepException) {
                        null
                    }
                }
        selfJid?.let { rosterWindowHolder.incrementCount(it) }

        try {
            connection.login()
        } catch (exception: SASLErrorException) {
            logger.logException(
                exception,
                message = "[mConnection.login() throws SASLErrorException or SmackException.SmackSaslException]"
            )
            resetConnectionAnalytics()
            throw LoginException("mConnection.login() failed with exception", exception)
        } catch (exception: SmackException.SmackSaslException) {
            logger.logException(
                exception,
                message = "[mConnection.login() throws SASLErrorException or SmackException.SmackSaslException]"
            )
            resetConnectionAnalytics()
            throw LoginException("mConnection.login() failed with exception", exception)
        } catch (exception: SmackException) {
            logger.logException(exception, message = "[mConnection.login() failed with exception]")
            resetConnectionAnalytics()
            throw XmppOperationException("mConnection.login() failed with exception", exception)
        } catch (exception: XMPPException) {
            logger.logException(exception, message = "[mConnection.login() failed with exception]")
            resetConnectionAnalytics()
            throw XmppOperationException("mConnection.login() failed with exception", exception)
        } catch (exception: IOException) {
            logger.logException(exception, message = "[mConnection.login() failed with exception]")
            resetConnectionAnalytics()
            throw XmppOperationException("mConnection.login() failed with exception", exception)
        } catch (exception: InterruptedException) {
            logger.logException(
                exception,
                message = "[mConnection.login() throws InterruptedException]"
            )
            // An interrupt is treated as a failure only if login did not finish. If the connection
            // ended up authenticated, the method returns normally, and the authenticated callback
            // reports the session.
            if (!connection.isConnected || !connection.isAuthenticated) {
                resetConnectionAnalytics()
                throw XmppOperationException("mConnection.login() failed with exception", exception)
            }
        }
    }

    /**
     * Unhooks the connection listener and empties the holder. Does nothing when the holder has no
     * connection, so repeated calls are harmless.
     */
    fun detachConnection() {
        connectionHolder.getConnection()?.let {
            it.removeConnectionListener(connectionListener)
            connectionHolder.clearConnection()
        }
    }

    /**
     * Both traces are ended with success true even on failure paths; this only closes whatever is
     * open.
     */
    fun resetConnectionAnalytics() {
        analyticsHelper.endIqTrace(isSuccess = true)
        analyticsHelper.endPendingTrace(isSuccess = true)
    }

    /**
     * Throws IllegalStateException rather than XmppOperationException when setupManagers() has not
     * run. The request itself goes through connectionGuard.runAuthenticated, and its untyped
     * result is cast to RecentRequestIQResult.
     */
    @Throws(XmppOperationException::class)
    fun queryInitialRecent(from: Long?, to: Long?, count: Int?): RecentRequestIQResult {
        if (recentManager == null) {
            throw IllegalStateException("mRecentManager is null")
        }
        return connectionGuard.runAuthenticated("queryInitialRecent()") {
            recentManager!!.requestInitialRecent(from, to, count)
        } as RecentRequestIQResult
    }

    /**
     * Fetches edits made since historyId for one chat and emits each as a message update through
     * the gateway. If the user JID is unknown, nothing is emitted and no error is raised.
     */
    @Throws(XmppOperationException::class)
    fun requestHistoryChanges(historyId: Long, chatJid: String) {
        val editingManager = messageEditingManager
            ?: throw XmppOperationException("requestHistoryChanges() failed [mMessageEditingManager is null]")
        try {
            val changes: GetChangesResultIQ = editingManager.fetchChanges(historyId, chatJid)
            val userJid = getUserJid()
            if (userJid != null) {
                changes.messages.forEach { message ->
                    val entity = messageDataMapper.toMessageUpdateEntity(
                        message,
                        chatJid,
                        userJid
                    )
                    sendMessageUpdate(entity)
                }
            }
        } catch (exception: SmackException.NoResponseException) {
            throw XmppOperationException("requestHistoryChanges() failed", exception)
        } catch (exception: XMPPException.XMPPErrorException) {
            throw XmppOperationException("requestHistoryChanges() failed", exception)
        } catch (exception: SmackException.NotConnectedException) {
            throw XmppOperationException("requestHistoryChanges() failed", exception)
        } catch (exception: InterruptedException) {
            throw XmppOperationException("requestHistoryChanges() failed", exception)
        }
    }

    /**
     * Reports the session only when a listener, the user's localpart and the service domain are
     * all available. The pending trace is ended only in that case, so it stays open otherwise.
     */
    fun fireAuthenticated(isResumed: Boolean) {
        logger.logTrace("[CommonXmppLibWrapper.fireAuthenticated]")
        val userJid = connectionHolder.getConnection()?.user?.localpart?.toString()
        val serverName = connectionHolder.getConnection()?.xmppServiceDomain?.toString()
        val listener = connectionStateListener
        if (listener != null && userJid != null && serverName != null) {
            listener.onSessionChanged(userJid, serverName, isResumed)
            analyticsHelper.endPendingTrace(isSuccess = true)
        }
    }

    /**
     * No-op for a null entity or a null gateway.
     */
    fun sendMessageUpdate(messageEntity: MessageUpdateEntity?) {
        messageEntity?.let {
            gateway?.emitMessageUpdate(messageEntity)
        }
    }

    /**
     * Returns null for a null jidString, an unparsable JID, or while chatManager is not yet
     * created.
     */
    fun getChat(jidString: String?): Chat? {
        return jidString?.let {
            try {
                chatManager?.chatWith(JidCreate.entityBareFrom(it))
            } catch (ex: XmppStringprepException) {
                logger.logError(ex)
                null
            }
        }
    }

    /**
     * A status sent while there is no authenticated connection is not lost: XmppOperationException
     * is caught and the status is kept for resendPendingStatuses(). Failures of any other type
     * propagate.
     */
    fun sendMessageStatus(
        fromJid: String,
        stanzaId: String,
        messageStatus: MessageStatus,
        messageType: Message.Type
    ) {
        logger.logDebug(
            "[fromJid:$fromJid, stanzaId:$stanzaId, status:$messageStatus, type:$messageType]",
            feature = AppFeature.User.Messaging.MessageStatus
        )

        try {
            val connection = connectionGuard.connectionProvider.getConnection()?.takeIf { it.isAuthenticated }
                ?: throw XmppOperationException("Not authenticated for sendMessageStatusWhenConnected()")
            messageSender.sendXmppMessage(
                fromJid,
                stanzaId,
                status = messageStatus,
                type = messageType,
                xmppTcpConnection = connection
            )
        } catch (exception: XmppOperationException) {
            logger.logError(exception, feature = AppFeature.User.Messaging.MessageStatus)
            // Keep the most advanced status per stanza to resend after reconnect
            synchronized(pendingMessageStatuses) {
                val pendingStatus = pendingMessageStatuses[stanzaId]
                // For example, if a stanza already has a pending status with ordinal 1, a new
                // failure with ordinal 2 replaces it, while one with ordinal 0 or 1 leaves it
                // unchanged.
                if (pendingStatus == null || pendingStatus.status.ordinal < messageStatus.ordinal) {
                    pendingMessageStatuses[stanzaId] = MessageStatusEntity(
                        stanzaId,
                        null,
                        fromJid,
                        System.currentTimeMillis(),
                        if (messageType == Message.Type.groupchat) ChatSubType.PRIVATE else ChatSubType.REGULAR,
                        false,
                        messageStatus
                    )
                }
            }
        }
    }

    /**
     * The map is copied and cleared before sending. Any status that fails again is re-added by
     * sendMessageStatus, which takes the same monitor again; JVM monitors are reentrant, so this
     * does not deadlock.
     */
    fun resendPendingStatuses() {
        synchronized(pendingMessageStatuses) {
            if (pendingMessageStatuses.size > 0) {
                logger.logDebug(
                    "[Resending count:${pendingMessageStatuses.size}]",
                    feature = AppFeature.User.Messaging.MessageStatus
                )
                val values = ArrayList(pendingMessageStatuses.values)
                pendingMessageStatuses.clear()
                values.forEach {
                    sendMessageStatus(
                        it.chatJid,
                        it.stanzaId,
                        it.status,
                        if (it.isGroupChat) Message.Type.groupchat else Message.Type.chat
                    )
                }
            }
        }
    }

    /**
     * Always sends as a regular chat, using whatever connection the holder has, even one that is
     * null or not authenticated. Only the body and attachment are masked in the log.
     */
    fun sendMessage(
        messageId: String?,
        chatJid: String,
        fromJid: String,
        body: String,
        fileExtension: FileAttachmentMessageExtension?,
        replyMessageExtension: ReplyMessageExtension?,
        mentions: ArrayList<ExtensionElement>?,
        timestamp: Long
    ) {
        logger.logDebug(
            "[id:$messageId, chatJid:$chatJid, from:$fromJid, " +
                "timestamp:${TimeUtils.formatDateTimePrinted(timestamp)}, text:${
                    logger.mask(body)
                }, extension:${if (fileExtension == null) "null" else logger.mask(fileExtension.toString())}]"
        )

        val chatSubType = ChatSubType.REGULAR

        messageSender.sendMessageWithAttachment(
            messageId,
            chatJid,
            chatSubType,
            fromJid,
            body = body,
            fileExtension = fileExtension,
            replyMessageExtension,
            mentions,
            timestamp,
            xmppTcpConnection = connectionHolder.getConnection(),
        )
    }

    /**
     * Stores the status through the sender first. If it is DISPLAYED and the resolved sender is
     * this user, the chat's mark-as-unread flag is cleared by emitting false through the same path
     * as a server unread event.
     */
    private fun sendDisplayedMarker(
        jid: Jid,
        isGroupChat: Boolean,
        messageStatusEntity: MessageStatusEntity
    ) {
        messageSender.updateMessageStatus(messageStatusEntity)
        val myJid = getUserJid()
        val fromJid = resolveFromJid(jid, myJid, isGroupChat)
        if (messageStatusEntity.status == MessageStatus.DISPLAYED && fromJid == myJid) {
            (markAsUnreadEventsListener as MarkAsUnreadEventsListenerImpl)
                .onMarkAsUnreadEvent(listOf(messageStatusEntity.chatJid), false)
        }
    }

    /**
     * Maps the domain operation to the entity operation, wraps it in a reaction extension for the
     * target message, and builds the stanza. Nothing is sent here.
     */
    fun createReactionMessage(
        stanzaId: String,
        to: String,
        type: Message.Type,
        reactedMessageId: String,
        reactionValue: String,
        operation: MessageReaction.Operation
    ): Message {
        val entityOperation: MessageReactionEntity.Operation =
            messageDataMapper.domainMapper.toOperationEntity(operation)
        val reactionExtension: ReactionExtension =
            messageDataMapper.entityMapper.toReactionExtension(entityOperation, reactedMessageId, reactionValue)
        return messageDataMapper.stanzaMapper.createReactionMessage(stanzaId, to, type, reactionExtension)
    }

    /**
     * Builds the stanza that removes removedMessageId; the caller sends it.
     */
    fun createRemoveMessage(stanzaId: String, to: String, removedMessageId: String, type: Message.Type): Message =
        messageDataMapper.stanzaMapper.createTypedMessage(stanzaId, to, removedMessageId, type)

    /**
     * Receives Smack lifecycle events for the connection that connect() attached it to. All but
     * connected() also work with the holder's current connection.
     */
    inner class XMPPConnectionListener : ConnectionListener {
        override fun connected(xmppConnection: XMPPConnection) {
            logger.logDebug("[XMPPConnectionListener.connected]")
            logger.logTrace("[CommonXmppLibWrapper.fireConnected]")
            connectionStateListener?.onConnected()
        }

        // Runs for both fresh logins and resumed streams. ChatManager is created only once per
        // connection, since resetConnection() nulls it.
        override fun authenticated(xmppConnection: XMPPConnection, resumed: Boolean) {
            logger.logDebug("[XMPPConnectionListener.authenticated] resumed:$resumed")

            connectionHolder.getConnection()?.let {
                if (chatManager == null) {
                    chatManager = ChatManager.getInstanceFor(it)
                    chatManager?.addIncomingListener(incomingChatMessageListener)
                }
            }

            // The stored roster is cleared before the update is requested, so the update does not
            // start from the roster of an earlier session.
            rosterWindowHolder.lastRoster = null
            rosterWindowHolder.updateRosterWindow(immediate = false)

            fireAuthenticated(resumed)
        }

        // A stream error with the conflict condition means the server closed this stream in favour
        // of another session. Only then is the connection detached; other errors leave it in the
        // holder. The listener learns which case occurred through wasConflict.
        override fun connectionClosedOnError(exception: Exception) {
            logger.logException(exception, "[XMPPConnectionListener.connectionClosedOnError]")
            var wasConflict = false
            if (exception is XMPPException.StreamErrorException) {
                wasConflict =
                    StreamError.Condition.conflict == exception.streamError.condition
                if (wasConflict) {
                    connectionHolder.getConnection()?.let {
                        it.removeConnectionListener(connectionListener)
                    }
                    detachConnection()
                }
            }
            resetConnectionAnalytics()
            connectionStateListener?.onConnectionFailed(exception, wasConflict)
        }

        // Runs after a clean close such as disconnect(). The connection is detached and
        // onDisconnected is sent.
        override fun connectionClosed() {
            logger.logDebug("[XMPPConnectionListener.connectionClosed]")
            connectionHolder.getConnection()?.let {
                it.removeConnectionListener(connectionListener)
            }
            detachConnection()
            resetConnectionAnalytics()
            connectionStateListener?.onDisconnected()
        }
    }

    /**
     * Direct one-to-one messages from ChatManager. Messages carrying an edit-history extension are
     * routed as updates; all others are mapped to a MessageEntity and saved.
     */
    inner class IncomingChatMessageListenerImpl : IncomingChatMessageListener {
        override fun newIncomingMessage(
            from: EntityBareJid,
            message: Message,
            chat: Chat?
        ) {
            logger.logDebug("[from:$from, message:$message]")

            if (MsgHistoryExtension.hasExtension(message)) {
                (messageWithHistoryListener as MessageWithHistoryListenerImpl).onMessage(message)
            } else {
                val userJid = getUserJid()
                val serverTimeMillis = getServerTime()
                // For example, a stanza with subtype mms gives ChatSubType.SMS, and one with no
                // SMS/MMS subtype gives REGULAR.
                val chatSubType = when (message.subType) {
                    in listOf(StanzaSubType.sms, StanzaSubType.mms) -> {
                        ChatSubType.SMS
                    }
                    else -> {
                        ChatSubType.REGULAR
                    }
                }
                val entity = messageDataMapper.entityMapper.toMessageEntityWithType(
                    message,
                    userJid.orEmpty(),
                    serverTimeMillis,
                    chatSubType
                )
                // A null mapping result is dropped silently.
                entity?.let { messageSender.saveMessage(it) }
            }
        }
    }

    /**
     * Unwraps a carbon copy and picks one mapping by priority: edit history, then body, then
     * subject, then chat marker, then affiliation update. A stanza with none of these maps to
     * null.
     */
    inner class CarbonCopyReceivedListener : StanzaListener {
        override fun processStanza(packet: Stanza) {
            val wrappingMessage = packet as Message
            val carbonCopyElement = CarbonExtension.from(wrappingMessage)
            val direction = carbonCopyElement.direction
            val carbonCopy = carbonCopyElement.forwarded.forwardedStanza as Message
            val from = carbonCopy.from
            logger.logDebug(
                "[direction:$direction, carbonCopy:$carbonCopy, wrappingMessage:$wrappingMessage]"
            )
            val userJid = getUserJid()
            val serverTimeMillis = getServerTime()
            val isGroupChat = carbonCopy.type == Message.Type.groupchat
            val chatSubType = if (isGroupChat) ChatSubType.PRIVATE else ChatSubType.REGULAR
            val entityMapper = messageDataMapper.entityMapper

            // The history branch needs the user JID. Without it, an edited carbon falls through to
            // the body branch.
            val entity: IXmppEntity? = if (userJid != null && MsgHistoryExtension.hasExtension(carbonCopy)) {
                entityMapper.toMessageUpdateEntityWithFlag(
                    userJid,
                    carbonCopy,
                    isGroupChat = isGroupChat
                )
            } else if (carbonCopy.body != null) {
                entityMapper.toMessageEntityWithType(
                    carbonCopy,
                    userJid.orEmpty(),
                    serverTimeMillis,
                    chatSubType
                )
            } else if (carbonCopy.subject != null) {
                entityMapper.toSubjectUpdateEntity(
                    carbonCopy,
                    IXmppEntityMapper.CommonChatArgs(
                        chatJid = JidUtils.getBareJidString(
                            if (direction == CarbonExtension.Direction.sent) carbonCopy.to else carbonCopy.from
                        )!!,
                        ownJid = userJid,
                        chatSubType = chatSubType,
                        defaultTime = serverTimeMillis
                    ),
                    carbonCopy.getDelayInformation() ?: DelayInformation(Date(serverTimeMillis))
                )
            } else {
                // Chat markers use this namespace. The same direction rule picks the chat JID in
                // the status branch below.
                val chatMarkers: ExtensionElement? = carbonCopy.getExtension("urn:xmpp:chat-markers:0")
                if (chatMarkers == null) {
                    if (AffiliationUpdate.from(carbonCopy) != null) {
                        entityMapper.toStanzaAffiliationChangeEntity(
                            carbonCopy,
                            userJid.orEmpty(),
                            serverTimeMillis,
                            delayInformation = carbonCopy.getDelayInformation()
                        )
                    } else {
                        null
                    }
                } else {
                    entityMapper.toStatusEntity(
                        carbonCopy,
                        IXmppEntityMapper.CommonChatArgs(
                            chatJid = JidUtils.getBareJidString(
                                if (direction == CarbonExtension.Direction.sent) carbonCopy.to else carbonCopy.from
                            )!!,
                            ownJid = userJid,
                            chatSubType = chatSubType,
                            defaultTime = serverTimeMillis
                        ),
                        delayInformation = carbonCopy.getDelayInformation() ?: DelayInformation(Date(serverTimeMillis))
                    )
                }
            }

            if (entity != null) {
                // IXmppEntity.Type ordinals: 0 - message, 1 - status, 4 - message update
                when (entity.type.ordinal) {
                    0 -> {
                        val message = entity as MessageEntity
                        if (message.uid == null) {
                            try {
                                // A saved message needs an archive uid. If the carbon has none,
                                // one is requested through the guarded connection. If that fails,
                                // the error is logged and the message is saved without a uid.
                                message.uid = connectionGuard.runAuthenticated(
                                    "requestMessageUid()",
                                    ArchiveUidFunction(message.stanzaId, 2)
                                ) as String?
                            } catch (exception: Exception) {
                                logger.logException(exception, "Exception occurred while requesting message uid")
                            }
                        }
                        messageSender.saveMessage(message)
                    }
                    1 -> {
                        val messageStatusEntity = entity as MessageStatusEntity
                        // Uses the wrapper's from, not the copy's, when resolving who sent the
                        // marker.
                        sendDisplayedMarker(
                            from,
                            isGroupChat = isGroupChat,
                            messageStatusEntity
                        )
                    }
                    4 -> {
                        sendMessageUpdate(entity as MessageUpdateEntity)
                    }
                }
            }

            // Reaction handling is independent of the mapping above: every carbon copy that
            // matches the reaction filter is also handed to reactionListener.
            if (ReactionListener.filter.accept(carbonCopy)) {
                reactionListener.processStanza(carbonCopy)
            }
        }
    }

    /**
     * Both instances log each presence. Only the non-primary one ends the trace, forwards
     * subscription requests and emits presence updates.
     */
    inner class PresenceListener(val isPrimary: Boolean) : StanzaListener {
        override fun processStanza(packet: Stanza) {
            val presence = packet as Presence
            val jidString = presence.from.toString()
            logger.logDebug(
                "firePresenceUpdated [jid:$jidString${logger.mask(", presence:$presence")}]",
                feature = AppFeature.User.Presence
            )

            // A presence from the user's own bare JID, seen by the offline listener, ends the
            // establishing trace with success false.
            if (JidUtils.isSameBareJid(getUserJid(), jidString) && !isPrimary) {
                analyticsHelper.endIqTrace(isSuccess = false)
            }

            val chatGateway = gateway
            if (chatGateway != null && !isPrimary) {
                if (presence.type == Presence.Type.subscribe) {
                    chatGateway.subscriptionRequestSubject.onNext(presence.from.asBareJid().toString())
                }
                // The MUC service domain is looked up to skip room presences. Without an
                // authenticated connection or a known domain the lookup throws, is ignored, and
                // the presence is handled as a user presence.
                var mucServiceDomain: String? = null
                try {
                    val connection = connectionGuard.connectionProvider.getConnection()?.takeIf { it.isAuthenticated }
                    mucServiceDomain = connection?.let {
                        ServiceDiscoveryManagerWrapper.getInstance(it).conferenceDomain?.toString()
                    } ?: throw XmppOperationException("Not authenticated for getMucServiceDomain()")
                } catch (ignored: XmppOperationException) {
                    // Without a MUC service domain every presence is treated as a user presence
                }

                // Skipped when the sender JID contains the conference domain as a substring.
                if (mucServiceDomain == null || !jidString.contains(mucServiceDomain)) {
                    val serverTime = getServerTime()
                    // Only type available carries a mode; a null or unlisted mode means ONLINE.
                    // Every other type, including unavailable, subscribe and error, becomes
                    // OFFLINE.
                    val status = if (presence.type == Presence.Type.available) {
                        when (presence.mode) {
                            Presence.Mode.chat -> PresenceEntity.Status.CHAT
                            Presence.Mode.away -> PresenceEntity.Status.AWAY
                            Presence.Mode.xa -> PresenceEntity.Status.XA
                            Presence.Mode.dnd -> PresenceEntity.Status.DND
                            else -> PresenceEntity.Status.ONLINE
                        }
                    } else {
                        PresenceEntity.Status.OFFLINE
                    }
                    val builder = PresenceEntity.Builder(status)
                    builder.statusString = presence.status
                    builder.priority = presence.priority
                    // A delayed presence keeps its original timestamp and is flagged as expiring.
                    // A live one is stamped with getServerTime().
                    val delayInformation: DelayInformation? = presence.getExtension("delay", "urn:xmpp:delay")
                    builder.time = if (delayInformation != null) delayInformation.stamp.time else serverTime
                    builder.expiring = delayInformation != null
                    // When both extensions are present, xstat wins over pss.
                    if (presence.hasExtension("xstat", "ips:xmpp:xstat")) {
                        val xStatElement: XStatElement = presence.getExtension("xstat", "ips:xmpp:xstat")
                        builder.xStatState = xStatElement.state
                    } else if (presence.hasExtension("pss", "ips:xmpp:xstat")) {
                        val pssElement: PssElement = presence.getExtension("pss", "ips:xmpp:xstat")
                        builder.xStatState = pssElement.state
                    }
                    val presenceEntity = PresenceEntity(
                        status,
                        builder.statusString,
                        builder.priority,
                        builder.xStatState,
                        builder.time,
                        builder.expiring
                    )
                    chatGateway.logger.logDebug(
                        "[from:$jidString, presenceEntity:${chatGateway.logger.toLogText(presenceEntity)}]",
                        feature = AppFeature.User.Contacts.Presence
                    )
                    val parsedJid = ParsedJid(jidString)
                    val domain = parsedJid.domain
                    // An update is emitted only when the parsed JID has a non-empty domain.
                    if (!TextUtil.isEmpty(domain)) {
                        val presenceUpdate = chatGateway.presenceDataMapper.toPresenceUpdate(
                            domain!!,
                            parsedJid.resource,
                            presenceEntity
                        )
                        chatGateway.presenceSubject.onNext(presenceUpdate)
                    }
                }
            }
        }
    }

    /**
     * Turns a last-activity result into a presence with a derived timestamp and emits it on
     * lastActivitySubject, not presenceSubject.
     */
    inner class PresenceDurationListener : StanzaListener {
        override fun processStanza(packet: Stanza) {
            logger.logDebug("[packet:$packet]", feature = AppFeature.User.Presence)
            val iq = packet as LastActivityResultIQ
            val fromJidString = iq.from.toString()
            logger.logDebug(
                "[jid:$fromJidString, presence:$iq]",
                feature = AppFeature.User.Presence
            )

            val chatGateway = gateway
            if (chatGateway != null) {
                val serverTime = getServerTime()
                // Status "error" produces no update. "offline" and "away" map directly, and any
                // other value counts as ONLINE. The raw status string is also kept as xStatState.
                val parsedPresence = if (iq.status == "error") {
                    null
                } else {
                    val status = when (iq.status) {
                        "offline" -> PresenceEntity.Status.OFFLINE
                        "away" -> PresenceEntity.Status.AWAY
                        else -> PresenceEntity.Status.ONLINE
                    }
                    val builder = PresenceEntity.Builder(status)
                    builder.xStatState = iq.status
                    // With zero seconds the time stays unset and the entry is not expiring.
                    // Otherwise, for example, seconds 90 and a server time of 1_000_000 give
                    // 1_000_000 - 90_000 = 910_000. The 1000L factor keeps the arithmetic in Long.
                    if (iq.seconds.toLong() != 0L) {
                        builder.time = serverTime - iq.seconds * 1000L
                        builder.expiring = true
                    }
                    PresenceEntity(
                        status,
                        builder.statusString,
                        builder.priority,
                        builder.xStatState,
                        builder.time,
                        builder.expiring
                    )
                }
                parsedPresence?.let {
                    chatGateway.logger.logDebug(
                        "[from:$fromJidString, presenceEntity:${chatGateway.logger.toLogText(it)}]",
                        feature = AppFeature.User.Contacts.Presence
                    )
                    val parsedJid = ParsedJid(fromJidString)
                    val domain = parsedJid.domain
                    if (!TextUtil.isEmpty(domain)) {
                        val presenceUpdate = chatGateway.presenceDataMapper.toPresenceUpdate(
                            domain!!,
                            parsedJid.resource,
                            parsedPresence
                        )
                        chatGateway.lastActivitySubject.onNext(presenceUpdate)
                    }
                }
            }
        }
    }

    inner class ChatStateListenerImpl : ChatStateManager.ChatStateListener {
        /**
         * Maps Smack's state to the internal state and then to an interaction status. Inactive and
         * gone both end up as INACTIVE.
         */
        override fun onChatStateChanged(chat: EntityBareJid, from: EntityBareJid, state: ChatState) {
            logger.logDebug(
                "[from:$from, chat: $chat, state: $state]",
                feature = AppFeature.User.Messaging.MessageStatus
            )
            gateway?.let { chatGateway ->
                val fromJid = from.toString()
                val chatState = when (state) {
                    ChatState.active -> XmppChatState.ACTIVE
                    ChatState.composing -> XmppChatState.COMPOSING
                    ChatState.paused -> XmppChatState.PAUSED
                    ChatState.inactive -> XmppChatState.INACTIVE
                    ChatState.gone -> XmppChatState.GONE
                }
                val xmppChatInteractionStatus = when (chatState) {
                    XmppChatState.ACTIVE -> ChatInteraction.Status.ACTIVE
                    XmppChatState.COMPOSING -> ChatInteraction.Status.TYPING
                    XmppChatState.PAUSED -> ChatInteraction.Status.TYPING_PAUSED
                    else -> ChatInteraction.Status.INACTIVE
                }
                chatGateway.chatInteractionSubject.onNext(
                    ChatInteraction.Value(
                        chatJid = chat.toString(),
                        senderJid = fromJid,
                        status = xmppChatInteractionStatus
                    )
                )
            }
        }
    }

    inner class MessageStatusListenerImpl : ChatMarkersManager.MessageStatusListener {
        /**
         * Every marker reported by ChatMarkersManager is treated as DISPLAYED. A null mapping ends
         * handling; otherwise the status follows the same path as displayed carbons.
         */
        override fun onMessageStatusChanged(from: Jid, id: String, isGroupChat: Boolean) {
            logger.logDebug(
                "[from:$from, id: $id, status: ${MessageStatus.DISPLAYED}]",
                feature = AppFeature.User.Messaging.MessageStatus
            )
            val userJid = getUserJid()
            val serverTimeMillis = getServerTime()
            val chatSubType = if (isGroupChat) ChatSubType.PRIVATE else ChatSubType.REGULAR
            val messageStatusEntity =
                messageDataMapper.entityMapper.toMessageStatusEntity(from, userJid.orEmpty(), id, chatSubType, serverTimeMillis)
            messageStatusEntity ?: return
            sendDisplayedMarker(from, isGroupChat, messageStatusEntity)
        }
    }

    inner class MuteEventsListenerImpl : MuteManager.IMuteEventsListener {
        /**
         * Emits one (jid, isMuted) pair per JID. With no gateway, the event is dropped.
         */
        override fun onMuteStateChanged(jids: Collection<String>, isMuted: Boolean) {
            logger.logDebug("[isMuted:$isMuted, jids count:${jids.size}]")
            gateway?.let { chatGateway ->
                jids.forEach {
                    chatGateway.muteSubject.onNext(it to isMuted)
                }
            }
        }
    }

    inner class MarkAsUnreadEventsListenerImpl : MarkAsUnreadManager.IMarkAsUnreadEventsListener {
        /**
         * Also called directly by sendDisplayedMarker with isMarked false.
         */
        override fun onMarkAsUnreadEvent(jids: Collection<String>, isMarked: Boolean) {
            logger.logDebug("[isMarked:] $isMarked, jids count: ${jids.size}]")
            gateway?.let { chatGateway ->
                jids.forEach {
                    chatGateway.markAsUnreadSubject.onNext(it to isMarked)
                }
            }
        }
    }

    inner class FederatedRecentListenerImpl : RecentManager.IFederatedRecentListener {
        /**
         * The user JID comes from the gateway's configuration holder, not from the connection, so
         * this works without an authenticated connection.
         */
        override fun onRecentReceived(recentResult: RecentRequestIQResult) {
            gateway?.let { chatGateway ->
                chatGateway.logger.logDebug(recentResult.toString())
                val userJid = chatGateway.xmppConfigurationHolder.getJidString()
                chatGateway.recentHistorySubject.onNext(
                    chatGateway.xmppLibMessageDataMapper.toRecentHistoryResult(
                        recentResult,
                        userJid
                    )
                )
            }
        }
    }

    inner class MessageWithHistoryListenerImpl : MessageEditingManager.IMessageWithHistoryListener {
        /**
         * Without a user JID the message is dropped. The group chat flag comes from the stanza
         * type.
         */
        override fun onMessage(message: Message) {
            getUserJid()?.let { userJid ->
                val entity = messageDataMapper.entityMapper.toMessageUpdateEntityWithFlag(
                    userJid,
                    message,
                    message.type == Message.Type.groupchat
                )
                sendMessageUpdate(entity)
            }
        }
    }

    inner class HideChatListenerImpl : HideChatManager.IEventListener {
        /**
         * Each element is cast to String before it is emitted with the hidden flag.
         */
        override fun onChatsChanged(jids: Collection<*>, isHidden: Boolean) {
            logger.logDebug("[isHidden:$isHidden, jids count:${jids.size}]")
            gateway?.let { chatGateway ->
                jids.forEach {
                    chatGateway.hideChatSubject.onNext((it as String) to isHidden)
                }
            }
        }
    }

    /**
     * The listener stays registered until finishMessageTrace removes it.
     */
    fun registerAckListener(stanzaId: String, listener: BaseAckListener<*>) {
        pendingMessageTraces[stanzaId] = listener
    }

    /**
     * Removes the trace for id and records the outcome on it. A null id or unknown id does
     * nothing. The removed listener is cast to XmppMessageTrace.
     */
    @Suppress("SameParameterValue")
    fun finishMessageTrace(
        id: String?,
        success: Boolean,
        stanzaError: Throwable?
    ) {
        (id?.let { pendingMessageTraces.remove(it) } as XmppMessageTrace?)?.recordFailure(stanzaError, success)
    }

    /**
     * Collects all event listener interfaces into one type, so a single implementation can receive
     * every event kind.
     */
    interface IXmppEventsListener :
        IBaseMessageEventsListener,
        IPresenceEventsListener,
        IChatStateEventsListener,
        IMuteEventsListener,
        IMarkAsUnreadEventsListener,
        IMessageRemoveEventsListener,
        IMessageEditEventsListener,
        FederatedRecentListener.IFederatedRecentListener,
        IMessageReactionListener,
        IHideChatEventListener

    companion object {
        @JvmField
        val carbonFilter = CarbonExtensionFilter()
    }
}
