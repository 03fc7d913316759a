/*
 * Builds a set-type IQ request whose child is an empty g2s element in the ips:xmpp:g2s namespace,
 * with no attributes or content.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.chatslist.grouplist;

import org.jivesoftware.smack.packet.IQ;

public final class GroupChatsJoinIQ extends IQ {

    public static final String ELEMENT_NAME = "g2s";
    public static final String NAMESPACE = "ips:xmpp:g2s";
    public static final Companion Companion = new Companion();

    public GroupChatsJoinIQ() {
        super("g2s", "ips:xmpp:g2s");
        setType(IQ.Type.set);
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
