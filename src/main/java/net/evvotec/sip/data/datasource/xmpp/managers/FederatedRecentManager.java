/*
 * Attaches a federated-recents stanza listener, with its filter, to an XMPP connection as soon as
 * a manager is built. Factory builds one manager for each connection passed to it. The listener
 * receives this manager, whose public listener field other code may set.
 */
package net.evvotec.sip.data.datasource.xmpp.managers;

import app.core.sip.data.source.xmpp.managers.FederatedRecentStanzaFilter;
import app.core.sip.data.source.xmpp.managers.FederatedRecentStanzaListener;
import app.core.sip.data.source.xmpp.managers.XmppManagerFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jivesoftware.smack.XMPPConnection;

public final class FederatedRecentManager extends XmppManagerBase {
    public static final Factory FACTORY = new Factory();
    public Listener listener;

    public interface Listener {
    }

    public static final class Factory implements XmppManagerFactory {
        @Override
        public final XmppManagerBase create(XMPPConnection connection) {
            return new FederatedRecentManager(connection, null);
        }
    }

    public FederatedRecentManager(XMPPConnection connection, DefaultConstructorMarker marker) {
        super(connection);
        // Each construction adds one more listener to the connection, so building two managers for
        // one connection registers the listener twice.
        connection.addAsyncStanzaListener(new FederatedRecentStanzaListener(this), FederatedRecentStanzaFilter.INSTANCE);
    }
}
