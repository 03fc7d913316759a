// Stand-in for the disco#items lookup shortcut of the vendor's Smack fork (Smack 4.4.8 has only the
// disco#info one). Written from the app's callers: a shortcut answers disco#items of an entity from a
// cache; the registered shortcuts are tried in order, then the server is asked.
package org.jivesoftware.smackx.disco;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.disco.packet.DiscoverItems;
import org.jxmpp.jid.DomainBareJid;

public abstract class DiscoItemsLookupShortcutMechanism implements Comparable<DiscoItemsLookupShortcutMechanism> {

    public static final List<DiscoItemsLookupShortcutMechanism> discoItemsLookupShortcutMechanisms = new ArrayList<>();

    public abstract DiscoverItems getDiscoverItemsByUser(ServiceDiscoveryManager disco, DomainBareJid entityID);

    @Override
    public int compareTo(DiscoItemsLookupShortcutMechanism other) {
        return 0;
    }

    public static DiscoverItems discoverItems(ServiceDiscoveryManager disco, DomainBareJid entityID)
            throws SmackException.NoResponseException, XMPPException.XMPPErrorException,
            SmackException.NotConnectedException, InterruptedException {
        synchronized (discoItemsLookupShortcutMechanisms) {
            for (DiscoItemsLookupShortcutMechanism mechanism : discoItemsLookupShortcutMechanisms) {
                DiscoverItems items = mechanism.getDiscoverItemsByUser(disco, entityID);
                if (items != null) {
                    return items;
                }
            }
        }
        return disco.discoverItems(entityID);
    }
}
