/*
 * Holds the channel and removed JID set from a remove reply, which ChannelMembersManager compares
 * with the requested set. Serializing it writes only an empty remove element, so both fields are
 * dropped.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.channel.managemembers.removemembers.elements

import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment

/**
 * An IQ stanza representing participants that were removed from a channel as a result of the [RemoveMembersRequestIQ] request
 */
public class RemoveMembersResultIQ(
    public val channelJid: String,
    public val removedUserJids: Set<String>
) : IQ(CHILD_ELEMENT, NAMESPACE) {
    init {
        type = Type.result
    }

    override fun toXML(): CharSequence {
        return toXML(XmlEnvironment.EMPTY)
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.apply {
            rightAngleBracket()
        }
        return xml
    }

    public companion object {
        public const val CHILD_ELEMENT: String = "remove"
        public const val NAMESPACE: String = "ips:xmpp:channel:1"

        /**
         * One shared instance with no removed JIDs, so comparing it with any non-empty request
         * gives false.
         */
        @JvmField
        public val EMPTY: RemoveMembersResultIQ = RemoveMembersResultIQ("", emptySet())
    }
}
