/*
 * Carries the room names of a federated recents reply as a result IQ named federated_recents in
 * namespace ips:xmpp:federation:1. When serialised, it writes each room as a room child in
 * collection order. The no-argument constructor builds one with no rooms.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.channel.federated;

import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jivesoftware.smack.packet.IQ;

public final class FederatedChannelsResult extends IQ {
    public static final Companion Companion = new Companion(null);
    public static final String ELEMENT = "federated_recents";
    public static final String NAMESPACE = "ips:xmpp:federation:1";
    public static final String TAG_ROOM = "room";
    /**
     * Holds the collection passed in, not a copy. It must not be null, since serialising iterates
     * it.
     */
    public final Collection<String> rooms;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public FederatedChannelsResult(Collection<String> rooms) {
        super(ELEMENT, NAMESPACE);
        this.rooms = rooms;
        setType(Type.result);
    }

    public FederatedChannelsResult(Collection collection, int i, DefaultConstructorMarker marker) {
        // Bit 1 of i chooses an empty list over collection, so the 1 passed by the no-argument
        // constructor always gives no rooms.
        this((i & 1) != 0 ? EmptyList.INSTANCE : collection);
    }

    public FederatedChannelsResult() {
        this(null, 1, null);
    }

    @Override // org.jivesoftware.smack.packet.IQ
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.rightAngleBracket();
        Iterator<String> it = this.rooms.iterator();
        while (it.hasNext()) {
            xml.element(TAG_ROOM, it.next());
        }
        return xml;
    }

    public final Collection<String> getRooms() {
        return this.rooms;
    }
}
