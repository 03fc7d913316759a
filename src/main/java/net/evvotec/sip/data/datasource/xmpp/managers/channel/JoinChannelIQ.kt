/*
 * Builds the set-type IQ, addressed to the given domain, that asks to join the channel identified
 * by the stored guid.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.channel

import org.jivesoftware.smack.packet.IQ
import org.jxmpp.jid.DomainBareJid

internal class JoinChannelIQ(
    mcuDomain: DomainBareJid,
    private val guid: String
) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.set
        to = mcuDomain
    }

    /**
     * Writes the guid as the channel attribute and closes the start tag, so the join element
     * carries no child content.
     */
    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.attribute(ATTR_CHANNEL, guid)
        xml.rightAngleBracket()
        return xml
    }

    private companion object {
        const val ELEMENT = "join"
        const val ATTR_CHANNEL = "channel"
        const val NAMESPACE = "ips:xmpp:channel:1"
    }
}
