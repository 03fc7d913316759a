/*
 * Answers disco#info requests for bare domain JIDs through a lookup shortcut that Smack's
 * ServiceDiscoveryManager consults. The shortcut first checks an in-memory LRU map, then the
 * entity caps lookup, then sends a live query. Its key joins the queried JID with the caps version
 * currently known for the connection's own service domain, so a new version produces a new key.
 * Fresh results go into the map and into the shared static persistentCache. The factory builds
 * each manager and adds its shortcut to ServiceDiscoveryManager's global mechanism list.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.servicediscovery

import java.lang.ref.WeakReference
import java.util.Collections
import net.evvotec.sip.data.datasource.xmpp.managers.XmppManagerBase
import net.evvotec.sip.data.datasource.xmpp.managers.XmppManagersFactory
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smackx.caps.EntityCapsManager
import org.jivesoftware.smackx.caps.cache.EntityCapsPersistentCache
import org.jivesoftware.smackx.disco.DiscoInfoLookupShortcutMechanism
import org.jivesoftware.smackx.disco.ServiceDiscoveryManager
import org.jivesoftware.smackx.disco.packet.DiscoverInfo
import org.jxmpp.jid.Jid
import org.jxmpp.util.cache.LruCache

class DiscoInfoServicesCacheManager(connection: XMPPConnection) : XmppManagerBase(connection) {

    /**
     * Holds up to 1000 results keyed by the "jid/ver" string; only the shortcut below reads and
     * writes it.
     */
    internal val infoCache = LruCache<String, DiscoverInfo>(1000)

    private class ServiceDiscoInfoLookupShortcut(cacheManager: DiscoInfoServicesCacheManager) :
        DiscoInfoLookupShortcutMechanism("ServiceDiscoInfoLookupShortcut", 101) {
        // Weak, so the shortcut held in Smack's static list does not keep the manager alive; once
        // the reference is cleared, every lookup returns null.
        private val cacheManagerRef = WeakReference(cacheManager)
        override fun getDiscoverInfoByUser(
            disco: ServiceDiscoveryManager?,
            entityID: Jid?,
        ): DiscoverInfo? {
            entityID ?: return null
            // Only bare domain JIDs are served; any other JID gets null.
            if (!entityID.isDomainBareJid) return null
            val cacheManager = cacheManagerRef.get() ?: return null

            val ourDomain = cacheManager.connection()?.xmppServiceDomain
            val ourCurrentCapsVer = ourDomain?.let { domain ->
                EntityCapsManager.getNodeVerHashByJid(domain)?.ver
            }

            // With queried JID "d" and caps version "v" the key is "d/v"; when no version is
            // known, the template writes "d/null".
            val nodeVer = "$entityID/$ourCurrentCapsVer"
            var info = cacheManager.infoCache[nodeVer]

            if (info == null) {
                // On a map miss, tries EntityCapsManager's own lookup for the same key.
                info = EntityCapsManager.getDiscoveryInfoByNodeVer(nodeVer)
            }

            if (info == null) {
                // Live query using the node-taking overload; a null disco leaves info null, and
                // errors from the query are not caught here.
                info = disco?.discoverInfo(entityID, null)

                if (info == null) {
                    cacheManager.infoCache.remove(nodeVer)
                } else {
                    cacheManager.infoCache[nodeVer] = info
                    // persistentCache is static and may be null, in which case the result lives
                    // only in this manager's map.
                    persistentCache?.addDiscoverInfoByNodePersistent(nodeVer, info)
                }
            } else {
                // Reached only when the map or the caps lookup already had the info, so no query
                // was sent.
                cacheManager.logger.logObjectDebug("Restored disco#info from cache $nodeVer", null)
            }

            return info
        }
    }

    companion object {
        /**
         * The persistent caps cache also given to EntityCapsManager.setPersistentCache; fresh
         * service results are stored there so a later run can restore them.
         */
        @JvmStatic
        var persistentCache: EntityCapsPersistentCache? = null

        fun getInstanceFor(connection: XMPPConnection): DiscoInfoServicesCacheManager = factory.getManager(connection)

        val factory = object : XmppManagersFactory<DiscoInfoServicesCacheManager>() {
            override fun createManager(connection: XMPPConnection): DiscoInfoServicesCacheManager {
                val manager = DiscoInfoServicesCacheManager(connection)

                val shortcut = ServiceDiscoInfoLookupShortcut(manager)
                // The mechanism list is shared; ServiceDiscoveryManager adds and re-sorts it under one
                // lock so concurrent registrations cannot interleave. Each created manager registers
                // one more shortcut.
                ServiceDiscoveryManager.addDiscoInfoLookupShortcutMechanism(shortcut)

                return manager
            }
        }
    }
}
