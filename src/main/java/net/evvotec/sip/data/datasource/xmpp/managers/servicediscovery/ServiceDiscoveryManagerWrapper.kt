/*
 * Derives the conference and SMS subdomain names by prefixing the connection's XMPP service
 * domain. Both values are computed on each read and are null when there is no connection or no
 * service domain.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.servicediscovery

import net.evvotec.sip.data.datasource.xmpp.managers.XmppManagerBase
import net.evvotec.sip.data.datasource.xmpp.managers.XmppManagersFactory
import org.jivesoftware.smack.XMPPConnection
import org.jxmpp.jid.DomainBareJid
import org.jxmpp.jid.impl.JidCreate

/**
 * Provides the conference and SMS domains of the connection's XMPP service.
 *
 */
class ServiceDiscoveryManagerWrapper private constructor(
    connection: XMPPConnection,
) : XmppManagerBase(connection) {

    companion object {
        fun getInstance(connection: XMPPConnection): ServiceDiscoveryManagerWrapper {
            return factory.getManager(connection)
        }

        val factory = object : XmppManagersFactory<ServiceDiscoveryManagerWrapper>() {
            override fun createManager(connection: XMPPConnection): ServiceDiscoveryManagerWrapper {
                return ServiceDiscoveryManagerWrapper(connection)
            }
        }
    }

    /**
     * Get the conference domain.
     *
     * @return the conference domain or null
     */
    val conferenceDomain: DomainBareJid?
        get() = connection()?.xmppServiceDomain?.let {
            // With service domain "d" this gives "conference.d"; domainBareFrom can throw if the
            // joined string is not a valid domain, and that exception reaches the caller.
            JidCreate.domainBareFrom("conference.$it")
        }

    /**
     * Same prefixing, giving "sms.d" for domain "d", but returned as a plain String without JID
     * validation.
     */
    val smsDomain: String?
        get() = connection()?.xmppServiceDomain?.let {
            "sms.$it"
        }
}
