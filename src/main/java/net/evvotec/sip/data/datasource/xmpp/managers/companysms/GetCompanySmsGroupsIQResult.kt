/*
 * IQ result holding company groups; GetCompanySmsGroupsIQProvider produces it. It can also write
 * the groups back out as XML inside a company_groups element.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.companysms

import net.evvotec.sip.data.model.messaging.xmpp.CompanySmsGroupEntity
import org.jivesoftware.smack.packet.IQ

class GetCompanySmsGroupsIQResult(
    val groups: Collection<CompanySmsGroupEntity.Group>
) : IQ(ELEMENT, NAMESPACE) {

    companion object {
        const val ELEMENT = "company_groups"
        const val NAMESPACE = "ips:xmpp:groups:1"
    }

    init {
        type = Type.result
    }

    /**
     * Every attribute is written with attribute, not optAttribute, and each member JID becomes its
     * own child. For example: <company_group id="g1" name=""
     * company_number="100"><member>a@x</member></company_group>.
     */
    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.rightAngleBracket()
        groups.forEach { group ->
            xml.halfOpenElement("company_group")
            xml.attribute("id", group.jid)
            xml.attribute("name", group.name)
            xml.attribute("company_number", group.phone)
            xml.rightAngleBracket()
            group.memberJids.forEach {
                xml.element("member", it)
            }
            xml.closeElement("company_group")

        }
        return xml
    }

}
