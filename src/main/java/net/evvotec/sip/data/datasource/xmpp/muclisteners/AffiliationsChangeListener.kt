/*
 * Turns stanzas that carry either an affiliation-update extension or a muc#user extension into
 * AffiliationChangeEntity values and passes them to onAffiliationChanged. The constructor
 * registers the affiliation update provider, getFilter admits stanzas with either extension, and
 * processStanza logs each stanza and then needs three things to go on: a non-null gateway, a
 * non-null result from AffiliationUpdate.from and a non-null mapped entity. The mapping uses the
 * owner JID and getServerTime(), both read inside the gateway scope.
 */
package net.evvotec.sip.data.datasource.xmpp.muclisteners

import net.evvotec.sip.data.model.messaging.xmpp.AffiliationChangeEntity
import net.evvotec.sip.data.datasource.xmpp.gateways.MultiUserChatGateway
import net.evvotec.sip.data.datasource.xmpp.managers.affiliation.elements.AffiliationUpdate
import net.evvotec.sip.data.datasource.xmpp.managers.affiliation.provider.AffiliationUpdateProvider
import net.evvotec.sip.data.model.messaging.mapper.XmppLibMessageDataMapper
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.LoggerFactory
import org.jivesoftware.smack.filter.AndFilter
import org.jivesoftware.smack.filter.OrFilter
import org.jivesoftware.smack.filter.StanzaExtensionFilter
import org.jivesoftware.smack.filter.StanzaFilter
import org.jivesoftware.smack.packet.Stanza

open class AffiliationsChangeListener(
    private val mapper: XmppLibMessageDataMapper,
    private val ownerJid: String,
    private val gateway: MultiUserChatGateway?
) : BaseGlobalMucListener() {

    private val logger = LoggerFactory.createLogger(
        AppSoftwareLevel.DataSource.Network.Protocol.XMPP,
        AppFeature.User.Messaging
    )

    /**
     * The provider is registered on every construction, before this instance can receive any
     * stanza.
     */
    init {
        AffiliationUpdateProvider.init()
    }

    /**
     * Being final, subclasses cannot change this filter. A stanza passes if either extension is
     * present, and each single-child AndFilter matches exactly what its child matches.
     */
    final override fun getFilter(): StanzaFilter =
        OrFilter(
            affiliationUpdateFilter,
            mucUserFilter
        )

    final override fun processStanza(stanza: Stanza) {
        logger.logObjectDebug("[packet:$stanza]")
        // With no gateway the stanza has already been logged but is otherwise dropped.
        gateway ?: return
        with(gateway) {
            // The parsed value is discarded. It only acts as a gate, and a null result returns
            // from processStanza before any mapping.
            AffiliationUpdate.from(stanza) ?: return
            // Null is passed as the last mapper argument. A null mapping result skips the
            // callback.
            mapper.entityMapper.toStanzaAffiliationChangeEntity(stanza, ownerJid, getServerTime(), null)?.let {
                onAffiliationChanged(it)
            }
        }
    }

    companion object {
        /**
         * Internal rather than private, so code elsewhere in the module can reuse this filter.
         */
        internal val affiliationUpdateFilter = AndFilter(
            StanzaExtensionFilter("affiliation-update", "ips:xmpp:events")
        )

        private val mucUserFilter = AndFilter(
            StanzaExtensionFilter("x", "http://jabber.org/protocol/muc#user")
        )
    }

    interface IAffiliationChangeListener {
        fun onAffiliationChanged(affiliationChangeEntity: AffiliationChangeEntity)
    }
}
