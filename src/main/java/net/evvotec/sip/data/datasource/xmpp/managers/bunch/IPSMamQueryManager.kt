/*
 * Sends a paged query to one archive address over an XMPP connection and waits for the single
 * result IQ that answers it. getInstance gives out one manager per connection and archive JID.
 * Building a manager registers the result IQ provider, so replies can be parsed before any query
 * is sent. queryBunch builds the query from the args' data form, adds a paging set only when a
 * bound or limit is given, and turns the reply into an IPSMamQueryBunchResponse.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.bunch

import java.util.UUID
import java.util.WeakHashMap
import net.evvotec.sip.data.datasource.xmpp.managers.archive.elements.IpsMam2IQResult
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import org.jivesoftware.smack.Manager
import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.XMPPException
import org.jivesoftware.smack.provider.ProviderManager
import org.jivesoftware.smackx.rsm.packet.RSMSet
import org.jivesoftware.smackx.xdata.packet.DataForm
import org.jxmpp.jid.EntityBareJid

class IPSMamQueryManager private constructor(
    connection: XMPPConnection,
    private val archiveJid: EntityBareJid?,
) : Manager(connection) {

    /**
     * Registration goes into Smack's process-wide ProviderManager, keyed by element name and
     * namespace, so it covers every connection and not just this manager's.
     */
    init {
        ProviderManager.addIQProvider(
            "ips_mam_result",
            "ips:xmpp:mam:2",
            IPSMam2IQProvider()
        )
    }

    private val logger by lazyLogger(
        AppSoftwareLevel.DataSource.Network.Protocol.XMPP,
        AppFeature.Xmpp.IQ.Mam
    )

    /**
     * Blocks the calling thread until the reply arrives or the reply timeout passes. Both try
     * blocks share one catch policy, so callers see only XMPPException, SmackException or
     * InterruptedException.
     */
    fun queryBunch(args: IPSMamQueryArgs): IPSMamQueryBunchResponse {
        val conn = connection()
        val queryId = UUID.randomUUID().toString()
        val dataForm = args.query.value as DataForm
        val iq = IPSMamQueryIQ(queryId, node = null, dataForm = dataForm).apply {
            to = archiveJid
            // With no limit and no bounds the IQ carries no set element. For example, limit 20 and
            // startId "m5" give after m5 and max 20, while the -1 fields are left out of the XML.
            if (args.limit != null || args.startId != null || args.endId != null) {
                val rsmSet = RSMSet(
                    /* after = */ args.startId,
                    /* before = */ args.endId,
                    /* count = */ -1,
                    /* index = */ -1,
                    /* last = */ null,
                    /* max = */ args.limit ?: -1,
                    /* first = */ null,
                    /* firstIndex = */ -1
                )
                addExtension(IPSMamRsmSet(0, rsmSet))
            }
        }

        val stanzaCollector = try {
            conn.createStanzaCollectorAndSend(iq)
        } catch (e: Exception) {
            logger.logThrowable(e, null)
            when (e) {
                is XMPPException,
                is SmackException,
                is InterruptedException -> throw e
                else -> throw SmackException.SmackWrappedException(e)
            }
        }

        return try {
            val result = stanzaCollector.nextResultOrThrow<IpsMam2IQResult>()
            IPSMamQueryBunchResponse(result.fin, result.results)
        } catch (e: Exception) {
            logger.logThrowable(e, null)
            when (e) {
                is XMPPException,
                is SmackException,
                is InterruptedException -> throw e
                else -> throw SmackException.SmackWrappedException(e)
            }
        } finally {
            // Runs on success and on failure alike, so the collector stops gathering stanzas once
            // this query is over.
            stanzaCollector.cancel()
        }
    }

    companion object {

        /**
         * Weak keys let a connection that is no longer referenced drop out together with its
         * managers. A null archive JID is a key of its own.
         */
        private val connectionManagers = WeakHashMap<XMPPConnection, MutableMap<EntityBareJid?, IPSMamQueryManager>>()

        @Synchronized
        fun getInstance(connection: XMPPConnection, archiveJid: EntityBareJid?): IPSMamQueryManager {
            return connectionManagers
                .getOrPut(connection) { mutableMapOf() }
                .getOrPut(archiveJid) { IPSMamQueryManager(connection, archiveJid) }
        }
    }
}
