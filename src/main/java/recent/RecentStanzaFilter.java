/*
 * Implements a Smack stanza filter that accepts only stanzas carrying a recent_response extension
 * in the ips:xmpp:recent:3 namespace.
 */
package recent;

import net.evvotec.sip.data.datasource.xmpp.managers.XmppManagersFactory;
import net.evvotec.sip.data.datasource.xmpp.managers.recent.RecentManager;

import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Stanza;

public final class RecentStanzaFilter implements StanzaFilter {
    @Override // org.jivesoftware.smack.filter.StanzaFilter
    public final boolean accept(Stanza stanza) {
        XmppManagersFactory factory = RecentManager.Companion.getFACTORY();
        // Both element name and namespace must match, so a recent_response in any other namespace
        // is rejected.
        return stanza.hasExtension("recent_response", "ips:xmpp:recent:3");
    }
}
