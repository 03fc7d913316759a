/*
 * Advertises chat marker support for one XMPP connection and routes incoming marker messages to
 * this manager. The constructor registers the marker namespace as a service discovery feature,
 * then adds a synchronous stanza listener that receives only message stanzas carrying an element
 * in that namespace. The factory builds a separate manager bound to each connection it is given.
 */
package net.evvotec.sip.data.datasource.xmpp.managers;

import java.util.ArrayList;

import dispatch.ManagerStanzaListener;

import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.LoggerFactory;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.StanzaExtensionFilter;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smackx.disco.ServiceDiscoveryManager;
import org.jxmpp.jid.Jid;

public class ChatMarkersManager extends XmppManagerBase {

    /**
     * Each call builds a new manager, so the constructor's registrations run once per created
     * instance.
     */
    public static final XmppManagersFactory factory = new XmppManagersFactory<ChatMarkersManager>() {
        @Override
        public final XmppManagerBase createManager(XMPPConnection connection) {
            return new ChatMarkersManager(connection);
        }
    };

    public interface MessageStatusListener {

        void onMessageStatusChanged(Jid jid, String messageId, boolean displayed);
    }

    /**
     * A null element name makes the filter match on namespace alone, so any marker element name is
     * accepted.
     */
    public static final AndFilter chatMarkersFilter = new AndFilter(StanzaTypeFilter.MESSAGE, new StanzaExtensionFilter(null, "urn:xmpp:chat-markers:0"));

    public ChatMarkersManager(XMPPConnection connection) {
        super(connection);
        LoggerFactory.createLogger(
            AppSoftwareLevel.DataSource.Network.Protocol.XMPP.INSTANCE,
            AppFeature.User.Messaging.INSTANCE
        );

        ServiceDiscoveryManager sdm = ServiceDiscoveryManager.getInstanceFor(connection);
        // Peers that query this client through service discovery will see the chat markers feature
        // listed.
        sdm.addFeature("urn:xmpp:chat-markers:0");

        // The listener is synchronous and is added only after the feature is advertised.
        connection.addSyncStanzaListener(new ManagerStanzaListener(this, 4), chatMarkersFilter);
    }

    public final ArrayList messageStatusListeners = new ArrayList();
}
