/*
 * Builds a set-type IQ addressed to the given MUC domain that asks for a company channel with a
 * name, phone and group. The company_channel_create child in ips:xmpp:channel:1 carries all three
 * as attributes and repeats phone and group as child elements.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.companysms

import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jxmpp.jid.DomainBareJid

class CompanySmsChatCreateIQ(
    mucDomain: DomainBareJid,
    private val name: String,
    private val phone: String,
    private val groupJid: String
) : IQ(
    ELEMENT,
    NAMESPACE
) {

    init {
        type = Type.set
        to = mucDomain
    }

    companion object {
        const val ELEMENT = "company_channel_create"
        const val NAMESPACE = "ips:xmpp:channel:1"
        private const val ATTR_NAME = "name"
        private const val ATTR_PHONE = "phone"
        private const val ATTR_GROUP = "group"
    }

    override fun toXML(): CharSequence {
        return toXML(XmlEnvironment.EMPTY)
    }

    /**
     * Attributes have to be added before rightAngleBracket closes the start tag; child elements go
     * after it.
     */
    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.attribute(ATTR_NAME, name)
        xml.attribute(ATTR_PHONE, phone)
        xml.attribute(ATTR_GROUP, groupJid)
        xml.rightAngleBracket()
        xml.element(ATTR_PHONE, phone)
        xml.element(ATTR_GROUP, groupJid)
        return xml
    }
}
