/*
 * Builds the get request for federated channel discovery: an IQ named federated_channels_discovery
 * in namespace ips:xmpp:federation:1 with no child elements.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.channel.federated;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jivesoftware.smack.packet.IQ;

public final class FederatedChannelsIQ extends IQ {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public FederatedChannelsIQ() {
        super("federated_channels_discovery", "ips:xmpp:federation:1");
        setType(Type.get);
    }

    @Override // org.jivesoftware.smack.packet.IQ
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // Only the opening tag is closed, so the element is sent empty.
        xml.rightAngleBracket();
        return xml;
    }
}
