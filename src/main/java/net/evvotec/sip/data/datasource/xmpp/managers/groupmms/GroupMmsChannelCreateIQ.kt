/*
 * Builds a set-type IQ addressed to the given MCU domain that asks for a channel to be created.
 * Its <create> child in the ips:xmpp:group_mms:1 namespace carries the name, a fixed privacy value
 * of group_mms, and one <phone> child per number, in list order.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.groupmms

import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jxmpp.jid.DomainBareJid

internal class GroupMmsChannelCreateIQ(
    mcuDomain: DomainBareJid,
    private val name: String,
    private val phoneNumbers: List<String>
) : IQ(ELEMENT, "ips:xmpp:group_mms:1") {

    companion object {
        const val ELEMENT = "create"
        private const val ATTR_NAME = "name"
        private const val ATTR_PRIVACY = "privacy"
        private const val PRIVACY_GROUP_MMS = "group_mms"
        private const val TAG_PHONE = "phone"
    }

    init {
        type = Type.set
        to = mcuDomain
    }

    /**
     * Serialises with an empty XML environment, so no inherited namespace context is applied.
     */
    override fun toXML(): CharSequence = toXML(XmlEnvironment.EMPTY)

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.attribute(ATTR_NAME, name)
        xml.attribute(ATTR_PRIVACY, PRIVACY_GROUP_MMS)

        // Attributes must be written before this closes the start tag, and the phone children
        // follow it.
        xml.rightAngleBracket()

        phoneNumbers.forEach { phoneNumber ->
            xml.element(TAG_PHONE, phoneNumber)
        }

        return xml
    }
}
