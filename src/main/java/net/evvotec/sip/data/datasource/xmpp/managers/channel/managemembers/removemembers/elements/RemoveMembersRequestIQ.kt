/*
 * Builds the set IQ, addressed to the MUC domain, that asks the server to remove JIDs from a
 * channel. It mirrors the add request but uses the remove element and exposes its JID list
 * publicly.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.channel.managemembers.removemembers.elements

import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jxmpp.jid.DomainBareJid

/**
 * An IQ stanza for removing one or more participants from a channel
 */
public class RemoveMembersRequestIQ(
    mucDomain: DomainBareJid,
    private val channelJidLocalPart: String,
    public val userJidsToRemove: Iterable<String>
) : IQ(CHILD_ELEMENT, NAMESPACE) {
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
            // Emits one jid element per entry: removing c@x from team gives <remove
            // xmlns='ips:xmpp:channel:1' channel='team'><jid>c@x</jid></remove>.
            userJidsToRemove.map { element(USER_JID_ELEMENT, it) }
        }
        return xml
    }

    public companion object {
        public const val CHILD_ELEMENT: String = "remove"
        public const val NAMESPACE: String = "ips:xmpp:channel:1"

        private const val ATTR_CHANNEL = "channel"
        private const val USER_JID_ELEMENT = "jid"
    }
}
