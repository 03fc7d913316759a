/*
 * Holds the channel and JID set that AddMembersIQProvider parses from an add reply. Serializing it
 * writes only an empty add element, so neither field is sent back out.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.channel.managemembers.addmembers.elements

import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment

/**
 * An IQ stanza representing channel participants that were added as a result of the [AddMembersRequestIQ] request
 */
public class AddMembersResultIQ(
    public val channelJid: String,
    public val participantJids: Set<String>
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
        public const val CHILD_ELEMENT: String = "add"
        public const val NAMESPACE: String = "ips:xmpp:channel:1"

        /**
         * One shared instance, returned by the provider when it gets no parser or the input ends
         * before a closing add element at the starting depth.
         */
        @JvmField
        public val EMPTY: AddMembersResultIQ = AddMembersResultIQ("", emptySet())
    }
}
