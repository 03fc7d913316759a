/*
 * Builds a get-type IQ request whose child is an empty c2s element in the ips:xmpp:c2s namespace,
 * with no attributes or content.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.chatslist.recentchats;

import org.jivesoftware.smack.packet.IQ;

public final class ChatHistoryIQ extends IQ {

    public static final String ELEMENT_NAME = "c2s";
    public static final String NAMESPACE = "ips:xmpp:c2s";
    public static final Companion Companion = new Companion();

    public ChatHistoryIQ() {
        super("c2s", "ips:xmpp:c2s");
        setType(IQ.Type.get);
    }

    @Override // org.jivesoftware.smack.packet.IQ
    protected IQ.IQChildElementXmlStringBuilder getIQChildElementBuilder(IQ.IQChildElementXmlStringBuilder xml) {
        // Closes the start tag and adds nothing else, so the child element stays empty; Smack then
        // appends the matching end tag.
        xml.rightAngleBracket();
        return xml;
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
