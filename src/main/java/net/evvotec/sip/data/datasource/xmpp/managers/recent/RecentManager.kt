/*
 * Sends recent-list IQ requests over one XMPP connection and relays incoming recent results to a
 * listener. The factory creates the manager, registers the recent_response IQ provider once, and
 * adds a sync stanza listener that passes each parsed RecentRequestIQResult to
 * federatedRecentListener. Each request method builds a request IQ with its type and custom
 * attributes, then casts the sendIqRequest reply to the expected result class. A reply of another
 * class therefore throws ClassCastException.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.recent

import net.evvotec.sip.data.datasource.xmpp.managers.XmppManagerBase
import net.evvotec.sip.data.datasource.xmpp.managers.XmppManagersFactory
import net.evvotec.sip.data.datasource.xmpp.managers.recent.elements.FederatedChannelsDiscoveryIQ
import net.evvotec.sip.data.datasource.xmpp.managers.recent.elements.FederatedChannelsIQResult
import net.evvotec.sip.data.datasource.xmpp.managers.recent.elements.FederatedRecentIQ
import net.evvotec.sip.data.datasource.xmpp.managers.recent.elements.RecentRequestIQ
import net.evvotec.sip.data.datasource.xmpp.managers.recent.elements.RecentRequestIQResult
import net.evvotec.sip.data.datasource.xmpp.managers.recent.providers.RecentRequestIQResultProvider
import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.filter.StanzaFilter
import org.jivesoftware.smack.provider.ProviderManager

class RecentManager(connection: XMPPConnection) : XmppManagerBase(connection) {

    companion object {
        val FACTORY: XmppManagersFactory<RecentManager> = object : XmppManagersFactory<RecentManager>() {
            // The filter only matches stanzas already parsed into RecentRequestIQResult, which
            // needs the provider registered just below.
            override fun createManager(connection: XMPPConnection) = RecentManager(connection).also {
                if (ProviderManager.getIQProvider(
                        "recent_response",
                        "ips:xmpp:recent:3"
                    ) == null
                ) {
                    ProviderManager.addIQProvider(
                        "recent_response",
                        "ips:xmpp:recent:3",
                        RecentRequestIQResultProvider()
                    )
                }
                // Forwards incoming recent results to the federated recent listener
                connection.addSyncStanzaListener(
                    StanzaListener { stanza ->
                        (stanza as? RecentRequestIQResult)?.let { result ->
                            it.federatedRecentListener?.onRecentReceived(result)
                        }
                    },
                    StanzaFilter { stanza -> stanza is RecentRequestIQResult }
                )
            }
        }
    }

    interface IFederatedRecentListener {

        fun onRecentReceived(response: RecentRequestIQResult)
    }

    /**
     * Read on each delivered stanza, so it can be set or cleared at any time; while null, incoming
     * results are dropped.
     */
    var federatedRecentListener: IFederatedRecentListener? = null

    /**
     * Sends the given jids as a BY_DEMAND payload and asks for channel member lists to be
     * included.
     */
    fun requestRecentByJids(jids: Collection<String>) = sendIqRequest(
        RecentRequestIQ.create(
            type = RecentRequestIQ.RecentRequestType.BY_DEMAND,
            customAttributes = mapOf("force_list_of_channel_members" to "true"),
            payload = jids
        )
    ) as RecentRequestIQResult

    fun requestFederatedChannels() = sendIqRequest(FederatedChannelsDiscoveryIQ()) as FederatedChannelsIQResult


    /**
     * The jids are passed through as the payload even when the collection is null.
     */
    fun requestGroupsRecent(jids: Collection<String>?) = sendIqRequest(
        RecentRequestIQ.create(
            type = RecentRequestIQ.RecentRequestType.GROUPS,
            customAttributes = emptyMap(),
            payload = jids
        )
    ) as RecentRequestIQResult

    fun requestInitialRecent(
        timeForwardMark: Long?,
        timeReverseMark: Long?,
        pageSize: Int?,
    ): RecentRequestIQResult {
        // A null, zero or negative pageSize sends "100", so -5 becomes "100" while 20 stays "20";
        // each time mark is added only when it is non-null.
        val customAttributes = mutableMapOf<String, String>().apply {
            put(
                "page_size",
                (pageSize?.takeIf { it > 0 } ?: 100).toString()
            )
            put(
                "force_list_of_channel_members",
                "true"
            )
            timeForwardMark?.let { put("time_forward_mark", it.toString()) }
            timeReverseMark?.let { put("time_reverse_mark", it.toString()) }
        }

        return sendIqRequest(
            RecentRequestIQ(
                type = RecentRequestIQ.RecentRequestType.INITIAL_RECENT,
                customAttributes = customAttributes,
            )
        ) as RecentRequestIQResult
    }

    fun requestBusinessRecent(
        pageSize: Int,
    ): RecentRequestIQResult {
        val customAttributes = mutableMapOf<String, String>().apply {
            put(
                "page_size",
                (if (pageSize > 0) pageSize else 100).toString()
            )
            put(
                "force_list_of_channel_members",
                "true"
            )
        }
        return sendIqRequest(
            RecentRequestIQ(
                type = RecentRequestIQ.RecentRequestType.BUSINESS_RECENT,
                customAttributes = customAttributes
            )
        ) as RecentRequestIQResult
    }

    fun requestFederatedRecent(jids: Collection<String>): Boolean {
        // An empty collection throws IllegalArgumentException before anything is sent; otherwise
        // the Boolean from trySendIq is returned instead of a parsed reply.
        require(jids.isNotEmpty()) { "jids shouldn't be empty for federated recent request" }
        return trySendIq(FederatedRecentIQ(jids = jids))
    }
}
