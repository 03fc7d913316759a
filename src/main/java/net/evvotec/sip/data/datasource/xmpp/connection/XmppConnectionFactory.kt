/*
 * Builds Smack TCP XMPP connections. Every construction changes process-wide Smack state: it
 * disables four Smack managers, makes sure an XML pull parser factory exists, registers the app's
 * extension and IQ providers in the global ProviderManager, and installs persistent entity caps
 * and service discovery caches backed by the global storage. createConnection then resets static
 * Smack defaults and builds a TLS-required TCP configuration from its arguments. It wraps that
 * configuration in a quickstart or a standard analytics connection, chosen by app config. Because
 * these settings are static, they apply to every connection created afterwards, not only the
 * returned one.
 */
package net.evvotec.sip.data.datasource.xmpp.connection

import java.net.InetAddress
import java.net.UnknownHostException

import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.data.datasource.xmpp.managers.archive.elements.ChatArchivedExtension
import net.evvotec.sip.data.datasource.xmpp.managers.archive.provider.ArchivedExtensionProvider
import net.evvotec.sip.data.datasource.xmpp.managers.attachments.providers.AttachmentExtensionProvider
import net.evvotec.sip.data.datasource.xmpp.managers.channel.ChannelInfoExtensionProvider
import net.evvotec.sip.data.datasource.xmpp.managers.companysms.AddedCompanySmsGroupExtensionProvider
import net.evvotec.sip.data.datasource.xmpp.managers.companysms.RemovedCompanySmsGroupExtensionProvider
import net.evvotec.sip.data.datasource.xmpp.managers.companysms.UpdateCompanySmsGroupExtensionProvider
import net.evvotec.sip.data.datasource.xmpp.managers.format.providers.DeltaFormatExtensionProvider
import net.evvotec.sip.data.datasource.xmpp.managers.lastactivity.provider.LastActivityResultProvider
import net.evvotec.sip.data.datasource.xmpp.managers.mention.providers.MentionExtensionProvider
import net.evvotec.sip.data.datasource.xmpp.managers.presence.providers.GetPsnIQProvider
import net.evvotec.sip.data.datasource.xmpp.managers.presence.providers.SetPssIQProvider
import net.evvotec.sip.data.datasource.xmpp.managers.presence.providers.XStatExtensionProvider
import net.evvotec.sip.data.datasource.xmpp.managers.recent.providers.FederatedChannelsResultProvider
import net.evvotec.sip.data.datasource.xmpp.managers.recent.providers.FederatedRecentExtensionProvider
import net.evvotec.sip.data.datasource.xmpp.managers.reply.providers.ReplyExtensionProvider
import net.evvotec.sip.data.datasource.xmpp.managers.servicediscovery.DiscoInfoServicesCacheManager
import net.evvotec.sip.data.datasource.xmpp.managers.servicediscovery.DiscoItemsServicesCacheManager
import net.evvotec.sip.data.datasource.xmpp.managers.servicediscovery.DiscoveryItemsPersistentCacheImpl
import net.evvotec.sip.data.datasource.xmpp.managers.servicediscovery.EntityCapsPersistentCacheImpl
import net.evvotec.sip.data.datasource.xmpp.managers.sms.providers.SmsExtensionProvider
import net.evvotec.sip.data.datasource.xmpp.managers.version.providers.VersionIQProvider
import net.evvotec.sip.data.model.messaging.exceptions.XmppInitException
import net.evvotec.sip.domain.analytics.XmppAnalyticsHelper
import net.evvotec.sip.domain.analytics.xmpp.AnalyticsXmppQuickstartConnection
import net.evvotec.sip.domain.analytics.xmpp.AnalyticsXmppStandardConnection
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.domain.repository.settings.ISystemSettingsRepository
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

import org.jivesoftware.smack.AbstractXMPPConnection
import org.jivesoftware.smack.ConnectionConfiguration
import org.jivesoftware.smack.ReconnectionManager
import org.jivesoftware.smack.SASLAuthentication
import org.jivesoftware.smack.SmackConfiguration
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.debugger.AbstractDebugger
import org.jivesoftware.smack.provider.ProviderManager
import org.jivesoftware.smack.roster.Roster
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration
import org.jivesoftware.smack.xml.SmackXmlParser
import org.jivesoftware.smack.xml.xpp3.Xpp3XmlPullParserFactory
import org.jivesoftware.smackx.bytestreams.ibb.InBandBytestreamManager
import org.jivesoftware.smackx.caps.EntityCapsManager
import org.jivesoftware.smackx.httpfileupload.HttpFileUploadManager
import org.jivesoftware.smackx.muc.bookmarkautojoin.MucBookmarkAutojoinManager
import org.jivesoftware.smackx.privacy.PrivacyListManager
import org.jxmpp.jid.impl.JidCreate
import org.jxmpp.jid.parts.Resourcepart
import org.jxmpp.stringprep.XmppStringprepException

/**
 * globalStorage is not kept as a field; only init uses it, to back the two persistent caches.
 */
class XmppConnectionFactory(
    globalStorage: IGlobalStorage,
    private val systemSettingsRepository: ISystemSettingsRepository,
    private val appConfigRepository: IAppConfigRepository,
    private val xmppAnalyticsHelper: XmppAnalyticsHelper
) : IXmppConnectionFactory {

    private val logger: ILogger by lazyLogger(AppSoftwareLevel.DataSource.Network.Protocol.XMPP, AppFeature.User.Messaging)

    /**
     * Runs on every instance. ProviderManager keys providers by element name plus namespace.
     * Guarded calls add a provider only when that key is still empty, so an earlier registration
     * stays. Unguarded calls register again each time for their key.
     */
    init {
        // Four manager classes are added by fully qualified name to SmackConfiguration's global
        // disabled list, again on each construction.
        SmackConfiguration.addDisabledSmackClass(HttpFileUploadManager::class.java.name)
        SmackConfiguration.addDisabledSmackClass(MucBookmarkAutojoinManager::class.java.name)
        SmackConfiguration.addDisabledSmackClass(InBandBytestreamManager::class.java.name)
        SmackConfiguration.addDisabledSmackClass(PrivacyListManager::class.java.name)
        // Fall back to the XPP3 parser when no parser factory is available
        val xmlPullParserFactory = try {
            SmackXmlParser.getXmlPullParserFactory()
        } catch (e: IllegalStateException) {
            null
        }
        // XPP3 is installed only when lookup failed or returned null; an already available factory
        // is left in place.
        if (xmlPullParserFactory == null) {
            SmackXmlParser.setXmlPullParserFactory(Xpp3XmlPullParserFactory())
        }
        // Guarded: a provider registered earlier for archived in urn:xmpp:mam:tmp is kept and this
        // one is skipped.
        if (ProviderManager.getExtensionProvider("archived", "urn:xmpp:mam:tmp") == null) {
            ProviderManager.addExtensionProvider("archived", "urn:xmpp:mam:tmp", ArchivedExtensionProvider())
        }
        // Uses the element and namespace constants and the nested Provider of
        // ChatArchivedExtension, so the key always matches that class.
        if (ProviderManager.getExtensionProvider(ChatArchivedExtension.ELEMENT, ChatArchivedExtension.NAMESPACE) == null) {
            ProviderManager.addExtensionProvider(ChatArchivedExtension.ELEMENT, ChatArchivedExtension.NAMESPACE, ChatArchivedExtension.Provider())
        }
        // Unguarded: this registration is repeated on every construction for the attachment key.
        ProviderManager.addExtensionProvider("attachment", "ips:xmpp:chat:attachment", AttachmentExtensionProvider())
        ProviderManager.addExtensionProvider("sms", "ips:xmpp:chat:sms", SmsExtensionProvider())
        if (ProviderManager.getExtensionProvider("reply", "ips:xmpp:reply:0") == null) {
            ProviderManager.addExtensionProvider(
                "reply",
                "ips:xmpp:reply:0",
                ReplyExtensionProvider()
            )
        }
        // The mentions and format providers are also unguarded and re-registered per construction.
        ProviderManager.addExtensionProvider("mentions", "ips:xmpp:mentions:0", MentionExtensionProvider())
        ProviderManager.addExtensionProvider("format", "ips:xmpp:format:0", DeltaFormatExtensionProvider())
        // IQ providers are keyed the same way. psn_result and pss_result use the ips:xmpp:psn and
        // ips:xmpp:pss namespaces that XmppLogFeatureProvider maps to IQ.Psn and IQ.Pss.
        if (ProviderManager.getIQProvider("psn_result", "ips:xmpp:psn") == null) {
            ProviderManager.addIQProvider("psn_result", "ips:xmpp:psn", GetPsnIQProvider())
        }
        if (ProviderManager.getIQProvider("pss_result", "ips:xmpp:pss") == null) {
            ProviderManager.addIQProvider("pss_result", "ips:xmpp:pss", SetPssIQProvider())
        }
        XStatExtensionProvider.init()
        // Element query appears with two namespaces, ips:xmpp:last here and jabber:iq:version
        // below. The keys pair name with namespace, so the two providers coexist.
        ProviderManager.addIQProvider("query", "ips:xmpp:last", LastActivityResultProvider())
        if (ProviderManager.getExtensionProvider("info", "ips:xmpp:channel:1") == null) {
            ProviderManager.addExtensionProvider(
                "info",
                "ips:xmpp:channel:1",
                ChannelInfoExtensionProvider()
            )
        }
        // federated_recents under ips:xmpp:federation:3 is guarded, so the first registered
        // provider wins.
        if (ProviderManager.getIQProvider("federated_recents", "ips:xmpp:federation:3") == null) {
            ProviderManager.addIQProvider(
                "federated_recents",
                "ips:xmpp:federation:3",
                FederatedChannelsResultProvider()
            )
        }
        // The recent_response extension shares the ips:xmpp:recent:3 namespace with the IQ.Recent
        // log mapping and is also guarded.
        if (ProviderManager.getExtensionProvider("recent_response", "ips:xmpp:recent:3") == null) {
            ProviderManager.addExtensionProvider(
                "recent_response",
                "ips:xmpp:recent:3",
                FederatedRecentExtensionProvider()
            )
        }
        // Three providers share ips:xmpp:groups:1 and differ only by element name: added, updated
        // and removed. Each has its own guard, so one existing registration does not block the
        // other two.
        if (ProviderManager.getExtensionProvider("added", "ips:xmpp:groups:1") == null) {
            ProviderManager.addExtensionProvider(
                "added",
                "ips:xmpp:groups:1",
                AddedCompanySmsGroupExtensionProvider()
            )
        }
        if (ProviderManager.getExtensionProvider(
                "updated",
                "ips:xmpp:groups:1"
            ) == null
        ) {
            ProviderManager.addExtensionProvider(
                "updated",
                "ips:xmpp:groups:1",
                UpdateCompanySmsGroupExtensionProvider()
            )
        }
        if (ProviderManager.getExtensionProvider(
                "removed",
                "ips:xmpp:groups:1"
            ) == null
        ) {
            ProviderManager.addExtensionProvider(
                "removed",
                "ips:xmpp:groups:1",
                RemovedCompanySmsGroupExtensionProvider()
            )
        }
        ProviderManager.addIQProvider(
            "query",
            "jabber:iq:version",
            VersionIQProvider()
        )
        // One EntityCapsPersistentCacheImpl serves both EntityCapsManager and
        // DiscoInfoServicesCacheManager, while disco items get a separate cache. All three are
        // static assignments, so the caches of the latest constructed factory take over from
        // earlier ones.
        val capsCache = EntityCapsPersistentCacheImpl(globalStorage)
        EntityCapsManager.setPersistentCache(capsCache)
        DiscoInfoServicesCacheManager.persistentCache = capsCache
        DiscoItemsServicesCacheManager.persistentCache =
            DiscoveryItemsPersistentCacheImpl(globalStorage)
        
    }

    /**
     * Joins the ma_ prefix, the device id and a fixed suffix. For example, device id abc gives
     * ma_abc_2.54.0.175076053. The device id is read on every call.
     */
    override fun getClientIdentifier(): String {
        return "ma_${systemSettingsRepository.deviceId}_2.54.0.175076053"
    }

    /**
     * Each call first resets static Smack defaults, which then hold for this and later
     * connections. An unresolvable server or an invalid resource or domain raises
     * XmppInitException. A login that cannot be parsed does not fail and is used as the username
     * unchanged.
     */
    override fun createConnection(
        port: Int,
        server: String,
        domain: String,
        resource: String,
        login: String,
        password: String
    ): AbstractXMPPConnection {

        logger.logObjectDebug("[server:$server, port:$port, domain:$domain, resource:$resource, login:$login, password:${logger.formatMessage(password)}]", null)

        // Connections created from now on do not load the roster during login.
        Roster.setRosterLoadedAtLoginDefault(false)

        // New connections get no automatic reconnection, so reconnecting is left to whoever owns
        // the connection.
        ReconnectionManager.setEnabledPerDefault(false)
        // The reply timeout is 30_000 ms, so a request with no reply fails after 30 s (Smack 4.4 has
        // one reply timeout; the packet reply timeout of older versions is the same setting).
        SmackConfiguration.setDefaultReplyTimeout(30_000)

        // Stream management and its resumption are both off by default, so a broken stream is not
        // resumed.
        XMPPTCPConnection.setUseStreamManagementResumptionDefault(false)
        XMPPTCPConnection.setUseStreamManagementDefault(false)
        // PLAIN and DIGEST-MD5 are blacklisted globally, so SASL must pick another mechanism the
        // server offers. A server offering only these two cannot authenticate.
        SASLAuthentication.blacklistSASLMechanism("PLAIN")
        SASLAuthentication.blacklistSASLMechanism("DIGEST-MD5")

        val config = XMPPTCPConnectionConfiguration.builder()

        config.setHostAddressByNameOrIp(server)
        config.setPort(port)
        // We need to extract username from login because username can already contains domain
        // When the login can't be parsed, the login itself is used as username
        val username = try {
            JidCreate.bareFrom(login).localpartOrThrow.toString()
        } catch (e: XmppStringprepException) {
            login
        } catch (e: IllegalStateException) {
            login
        }
        try {
            // getByName resolves a host name and may block on a DNS lookup. A name that cannot be
            // resolved surfaces as UnknownHostException below.
            config.setHostAddress(InetAddress.getByName(server))
            // Resourcepart.from and domainBareFrom throw XmppStringprepException for strings that
            // are not valid XMPP parts.
            config.setResource(Resourcepart.from(resource))
            config.setXmppDomain(JidCreate.domainBareFrom(domain))
        } catch (e: UnknownHostException) {
            // Both failure kinds are wrapped in XmppInitException with the original exception kept
            // as cause.
            throw XmppInitException("Configuration failed with exception", e)
        } catch (e: XmppStringprepException) {
            throw XmppInitException("Configuration failed with exception", e)
        }
        logger.logObjectDebug("configBuilder.setUsernameAndPassword [username: $username, password: ${logger.formatMessage(password)}]", null)
        // The local part is passed rather than the full login, because the domain is set
        // separately by setXmppDomain.
        config.setUsernameAndPassword(username, password)
        // TLS is required: if it cannot be established, the connection fails instead of continuing
        // unencrypted.
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.required)
        // Route Smack's debug output through the app logger
        config.setDebuggerFactory { xmppConnection ->
            object : AbstractDebugger(xmppConnection) {
                override fun log(logMessage: String) {
                    logger.logObjectDebug(logMessage, null)
                }

                override fun log(logMessage: String, throwable: Throwable) {
                    // The throwable is folded into the text via its toString and null is passed,
                    // so no stack trace reaches the log.
                    logger.logObjectDebug("$logMessage $throwable", null)
                }
            }
        }
        // Login sends no initial presence.
        config.setSendPresence(false)
        // Compression is only requested and takes effect when the server offers it.
        config.setCompressionEnabled(true)

        // isQuickstartConnection is read on each call, so a config change applies to the next
        // connection created.
        val connection = if (appConfigRepository.isQuickstartConnection) {
            logger.logObjectDebug("XMPP Quickstart enabled.", null)
            AnalyticsXmppQuickstartConnection(
                xmppAnalyticsHelper,
                config.build()
            ).also {
                // True only when the resource equals the share extension identifier exactly. A
                // resource of mobile_shareExtension_abc_2.54.0.175076053 with device id abc gives
                // true, while the ma_ identifier gives false.
                it.setLoginFromShareExtension(resource.equals(getShareExtensionClientIdentifier()))
            }
        } else {
            logger.logObjectDebug("XMPP Standard enabled.", null)
            AnalyticsXmppStandardConnection(
                xmppAnalyticsHelper,
                config.build()
            )
        }
        // USER mode makes Smack put the user's own address in the from attribute of outgoing
        // stanzas.
        connection.fromMode = XMPPConnection.FromMode.USER

        // Attach the service discovery cache managers to the new connection
        DiscoItemsServicesCacheManager.getInstanceFor(connection)
        // Both managers are attached before the connection is returned, so they exist before any
        // connect call.
        DiscoInfoServicesCacheManager.getInstanceFor(connection)
        return connection
    }

    /**
     * Uses the same device id and suffix as getClientIdentifier but the mobile_shareExtension_
     * prefix. createConnection compares the resource against this value.
     */
    override fun getShareExtensionClientIdentifier(): String {
        return "mobile_shareExtension_${systemSettingsRepository.deviceId}_2.54.0.175076053"
    }

    companion object
}
