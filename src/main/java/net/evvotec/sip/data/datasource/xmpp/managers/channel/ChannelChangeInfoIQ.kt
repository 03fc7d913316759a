/*
 * Builds a set IQ addressed to the given MCU domain that asks to change a channel's name and
 * description. The constructor fixes the type and recipient. The child-element builder writes the
 * channel id, name and description as attributes of a "modify" element in the channel namespace,
 * then closes the start tag with no child content.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.channel

import org.jivesoftware.smack.packet.IQ
import org.jxmpp.jid.DomainBareJid

internal class ChannelChangeInfoIQ(
    mcuDomain: DomainBareJid,
    private val guid: String,
    private val channelName: String,
    private val channelDescription: String
) :
    IQ(ELEMENT, NAMESPACE) {

    /**
     * The type and destination are set at construction, so the IQ is ready to send as soon as it
     * exists.
     */
    init {
        type = Type.set
        to = mcuDomain
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder =
        xml.apply {
            attribute(ATTR_CHANNEL, guid)
            attribute(ATTR_NAME, channelName)
            attribute(ATTR_DESCRIPTION, channelDescription)
            rightAngleBracket()
        }

    private companion object {
        const val ELEMENT = "modify"
        const val NAMESPACE = "ips:xmpp:channel:1"

        const val ATTR_CHANNEL = "channel"
        const val ATTR_NAME = "name"
        const val ATTR_DESCRIPTION = "description"
    }
}
