package net.evvotec.sip.data.datasource.xmpp.managers.companysms

import net.evvotec.sip.data.model.messaging.xmpp.CompanySmsGroupEntity
import org.jivesoftware.smack.packet.IQ

/**
 * Result IQ with company_groups as its child element. The type is fixed to result in init.
 */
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

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.G()
        // Each group is written under the id, name, company_number and member names, the same ones
        // parseGroupData reads back.
        groups.forEach { group ->
            xml.p("company_group")
            xml.i("id", group.jid)
            xml.i("name", group.name)
            xml.i("company_number", group.phone)
            xml.G()
            group.memberJids.forEach {
                xml.m("member", it)
            }
            xml.k("company_group")

        }
        return xml
    }

}
