/*
 * Builds the set request that asks the channel service at the given domain to leave one channel,
 * as in the payload example. The constructor fixes the type and the recipient, and serialization
 * adds only the channel id attribute before closing the start tag.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.channel

import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jxmpp.jid.DomainBareJid

/*** Payload Example:
 * Request:
 *   <iq type='set' to='...'>
 *       <leave xmlns='ips:xmpp:channel:1' channel='FjSS8JAb6sOQNYLS'/>
 *   </iq>
 */
class ChannelLeaveIQ(
    mcuDomain: DomainBareJid,
    private val guid: String
) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.set
        to = mcuDomain
    }

    override fun toXML(): CharSequence {
        return toXML(XmlEnvironment.EMPTY)
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {

        xml.attribute(ATTR_CHANNEL, guid)

        xml.rightAngleBracket()
        return xml
    }

    companion object {
        private const val ELEMENT = "leave"
        private const val ATTR_CHANNEL = "channel"
        private const val NAMESPACE = "ips:xmpp:channel:1"
    }
}
