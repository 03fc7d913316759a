/*
 * Implements StanzaListener with an empty processStanza, so every stanza delivered to it is
 * discarded without effect.
 */
package net.evvotec.sip.data.datasource.xmpp.muclisteners

import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.packet.Stanza

class FederatedRecentListener : StanzaListener {
    override fun processStanza(packet: Stanza) {
        // Incoming stanzas are ignored.
    }

    interface IFederatedRecentListener
}
