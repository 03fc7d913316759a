package net.evvotec.sip.data.datasource.xmpp.managers.carbons

import org.jivesoftware.smack.filter.AndFilter
import org.jivesoftware.smack.filter.OrFilter
import org.jivesoftware.smack.filter.StanzaExtensionFilter
import org.jivesoftware.smack.filter.StanzaFilter
import org.jivesoftware.smack.filter.StanzaTypeFilter
import org.jivesoftware.smack.packet.Stanza

/**
 * Passes a stanza only when it carries a sent or received carbon and StanzaTypeFilter.MESSAGE also
 * accepts it.
 */
class CarbonExtensionFilter : StanzaFilter {

    // Accepts stanzas carrying a sent or received carbon extension.
    private val delegate: StanzaFilter =
        AndFilter(
            OrFilter(
                StanzaExtensionFilter("sent", "urn:xmpp:carbons:2"),
                StanzaExtensionFilter("received", "urn:xmpp:carbons:2")
            ),
            StanzaTypeFilter.MESSAGE
        )

    /**
     * Every check goes through the one filter built with the instance.
     */
    override fun accept(stanza: Stanza) = delegate.accept(stanza)
}
