/*
 * Persists disco#info stanzas as XML strings in the global storage, so Smack's entity caps can
 * restore them by node/version key instead of querying again. lookup parses what
 * addDiscoverInfoByNodePersistent wrote.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.servicediscovery

import java.io.StringReader
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import org.jivesoftware.smack.util.PacketParserUtils
import org.jivesoftware.smackx.caps.cache.EntityCapsPersistentCache
import org.jivesoftware.smackx.disco.packet.DiscoverInfo

/**
 * Persists disco#info results in the global storage, keyed by node and version.
 * */
internal class EntityCapsPersistentCacheImpl(
    private val storage: IGlobalStorage,
) : EntityCapsPersistentCache {

    private val logger by lazyLogger(
        AppSoftwareLevel.DataSource.Network.Protocol.XMPP,
        AppFeature.User.Messaging
    )

    /**
     * Returns null when nothing is stored, when the parsed stanza is not a DiscoverInfo, or when
     * parsing throws; a parse failure is logged with the key.
     */
    override fun lookup(nodeVer: String): DiscoverInfo? {
        val xml = storage.getDiscoItem(nodeVer) ?: return null
        return try {
            val element =
                PacketParserUtils.parseStanza(
                    PacketParserUtils.getParserFor(StringReader(xml)),
                    null
                )
            element as? DiscoverInfo
        } catch (e: Exception) {
            logger.logThrowableWithObject(e, "[nodeVer:$nodeVer]")
            null
        }
    }

    override fun addDiscoverInfoByNodePersistent(nodeVer: String, discoverInfo: DiscoverInfo) {
        // Serializes the whole stanza, which is the same string lookup parses back.
        val xml = discoverInfo.toXML().toString()
        storage.putDiscoItem(nodeVer, xml)
    }

    /**
     * The entries live in the global storage and go when that storage is cleared.
     */
    override fun emptyCache() = Unit
}
