/*
 * Builds the set IQ, addressed to the MUC domain, that asks the server to add JIDs to a channel.
 * The channel local part is written as an attribute and each JID as a child element.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.channel.managemembers.addmembers.elements

import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jxmpp.jid.DomainBareJid

/**
 * An IQ stanza for adding one or more participants to a channel
 */
public class AddMembersRequestIQ(mucDomain: DomainBareJid, private val channelJidLocalPart: String, private val participantJids: Iterable<String>) : IQ(CHILD_ELEMENT, NAMESPACE) {

    init {
        type = Type.set
        to = mucDomain
    }

    override fun toXML(): CharSequence {
        return toXML(XmlEnvironment.EMPTY)
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.apply {
            attribute(ATTR_CHANNEL, channelJidLocalPart)
            rightAngleBracket()
            // Emits one jid element per entry in iteration order: channel team with a@x and b@x
            // gives <add xmlns='ips:xmpp:channel:1'
            // channel='team'><jid>a@x</jid><jid>b@x</jid></add>.
            participantJids.map { element(USER_JID_ELEMENT, it) }
        }
        return xml
    }

    public companion object {
        public const val CHILD_ELEMENT: String = "add"
        public const val NAMESPACE: String = "ips:xmpp:channel:1"
        private const val ATTR_CHANNEL = "channel"
        private const val USER_JID_ELEMENT = "jid"
    }
}
