/*
 * Builds a get IQ addressed to the MCU domain that requests details of one channel, named by the
 * channel attribute of an empty "info" element.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.channel

import org.jivesoftware.smack.packet.IQ
import org.jxmpp.jid.DomainBareJid

internal class ChannelInfoIQ(
    mcuDomain: DomainBareJid,
    private val guid: String
) :
    IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.get
        to = mcuDomain
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder =
        xml.apply {
            // guid is sent as given, and nothing rejects an empty id.
            attribute(ATTR_CHANNEL, guid)
            rightAngleBracket()
        }

    private companion object {
        const val ELEMENT = "info"
        const val NAMESPACE = "ips:xmpp:channel:1"

        const val ATTR_CHANNEL = "channel"
    }
}
