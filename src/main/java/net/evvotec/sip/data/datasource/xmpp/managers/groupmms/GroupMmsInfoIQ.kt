/*
 * Builds a get-type IQ to the MCU domain that asks for a channel's details. Its <info> child in
 * the ips:xmpp:channel:1 namespace has a channel attribute set to guid and no children.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.groupmms

import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jxmpp.jid.DomainBareJid

internal class GroupMmsInfoIQ(
    mcuDomain: DomainBareJid,
    private val guid: String,
) : IQ(ELEMENT, NAMESPACE) {

    companion object {
        private const val NAMESPACE = "ips:xmpp:channel:1"
        private const val ELEMENT = "info"
        private const val ATTR_CHANNEL = "channel"
    }

    init {
        type = Type.get
        to = mcuDomain
    }

    override fun toXML(): CharSequence = toXML(XmlEnvironment.EMPTY)

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.attribute(ATTR_CHANNEL, guid)
        // The start tag is closed right after the single attribute, so the element is sent with no
        // content.
        xml.rightAngleBracket()

        return xml
    }
}
