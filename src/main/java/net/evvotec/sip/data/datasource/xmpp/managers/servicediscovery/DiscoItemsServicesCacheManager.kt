/*
 * Serves disco#items for the connection's own service domain through a lookup shortcut. The
 * shortcut checks a small LRU map, then XML kept in the global storage, then sends a live query.
 * Keys are "domain/ver" strings built from the caps version currently known for that domain, so a
 * changed version misses the old entries. Live results go into the map and, as serialized XML,
 * into the static persistentCache's storage, so a later run can restore them without a query. The
 * factory binds each shortcut to its connection's domain and adds it to the shared, sorted
 * mechanism list.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.servicediscovery

import java.io.StringReader
import java.lang.ref.WeakReference
import java.util.Collections
import net.evvotec.sip.data.datasource.xmpp.managers.XmppManagerBase
import net.evvotec.sip.data.datasource.xmpp.managers.XmppManagersFactory
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.util.PacketParserUtils
import org.jivesoftware.smackx.caps.EntityCapsManager
import org.jivesoftware.smackx.disco.DiscoItemsLookupShortcutMechanism
import org.jivesoftware.smackx.disco.ServiceDiscoveryManager
import org.jivesoftware.smackx.disco.packet.DiscoverItems
import org.jxmpp.jid.DomainBareJid
import org.jxmpp.util.cache.LruCache

/**
 * Caches [DiscoverItems] of the XMPP service domain.
 */
class DiscoItemsServicesCacheManager(
    connection: XMPPConnection,
) : XmppManagerBase(connection) {

    /**
     * At most 10 entries, one per domain and caps version key.
     */
    internal val itemsCache = LruCache<String, DiscoverItems>(10)

    private class ServiceDiscoItemsLookupShortcut(
        cacheManager: DiscoItemsServicesCacheManager,
        private val serviceDomain: DomainBareJid,
    ) : DiscoItemsLookupShortcutMechanism() {
        // Weak, so the shared static mechanism list does not keep the manager alive; once the
        // reference is cleared, the lookup returns null.
        private val cacheManagerRef = WeakReference(cacheManager)
        override fun getDiscoverItemsByUser(disco: ServiceDiscoveryManager?, entityID: DomainBareJid?): DiscoverItems? {
            // Any other JID, null included, gets null, so only the domain fixed at creation is
            // served.
            if (entityID != serviceDomain) return null

            entityID ?: return null
            if (!entityID.isDomainBareJid) return null
            val cacheManager = cacheManagerRef.get() ?: return null

            val ourDomain = cacheManager.connection()?.xmppServiceDomain
            val ourCurrentCapsVer = ourDomain?.let { domain ->
                EntityCapsManager.getNodeVerHashByJid(domain)?.ver
            }

            // For domain "d" and version "v" the key is "d/v"; an unknown version yields "d/null".
            val nodeVer = "$entityID/$ourCurrentCapsVer"
            var info = cacheManager.itemsCache[nodeVer]

            if (info == null) {
                // Persisted XML sits in the storage's request-etag slot under the same key; with
                // no persistentCache or no stored string, this step yields null.
                info = DiscoItemsServicesCacheManager.persistentCache?.let { persistentCache ->
                    val xml = persistentCache.storage.getRequestEtag(nodeVer) ?: return@let null
                    try {
                        val element =
                            PacketParserUtils.parseIQ(
                                PacketParserUtils.getParserFor(StringReader(xml))
                            )
                        // An IQ of another type becomes null, and a parse failure is logged and
                        // also gives null, so both fall through to the live query.
                        element as? DiscoverItems
                    } catch (e: Exception) {
                        persistentCache.logger.logThrowableWithObject(e, "[nodeVer:$nodeVer]", null)
                        null
                    }
                }
            }

            if (info == null) {
                // Live query; a null disco leaves info null, and errors from the query are not
                // caught here.
                info = disco?.discoverItems(entityID)

                if (info == null) {
                    cacheManager.itemsCache.remove(nodeVer)
                } else {
                    cacheManager.itemsCache[nodeVer] = info
                    // Stores the XML form that the restore step above parses back after a map
                    // miss.
                    DiscoItemsServicesCacheManager.persistentCache?.storage?.setRequestEtag(nodeVer, info.toXML().toString())
                }
            } else {
                cacheManager.logger.logObjectDebug("Restored disco#items from cache $nodeVer", null)
            }

            return info
        }
    }

    companion object {
        /** Persists disco#items results; set once by the connection factory. */
        @JvmStatic
        var persistentCache: DiscoveryItemsPersistentCacheImpl? = null

        fun getInstanceFor(connection: XMPPConnection): DiscoItemsServicesCacheManager = factory.getManager(connection)

        val factory = object : XmppManagersFactory<DiscoItemsServicesCacheManager>() {
            override fun createManager(connection: XMPPConnection): DiscoItemsServicesCacheManager {
                val manager = DiscoItemsServicesCacheManager(connection)

                // The domain is read once here, so the shortcut keeps serving the domain the
                // connection had at creation.
                val shortcut = ServiceDiscoItemsLookupShortcut(manager, connection.xmppServiceDomain)
                val mechanisms = DiscoItemsLookupShortcutMechanism.discoItemsLookupShortcutMechanisms
                // The add and the re-sort run as one step under the list's own lock, so concurrent
                // factory calls cannot interleave between them.
                synchronized(mechanisms) {
                    mechanisms.add(shortcut)
                    Collections.sort(mechanisms)
                }

                return manager
            }
        }
    }
}
