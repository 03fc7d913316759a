/*
 * Builds a get-type IQ that asks for the caller's company groups. It is sent as an empty info
 * element in the groups namespace with operation="search_my_groups".
 */
package net.evvotec.sip.data.datasource.xmpp.managers.companysms

import org.jivesoftware.smack.packet.IQ

class GetCompanySmsGroupsIQ :
    IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.get
    }

    /**
     * The info element has no children, only the operation attribute.
     */
    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.attribute(OPERATION_ATTR, OPERATION_ATTR_VALUE)
        xml.rightAngleBracket()
        return xml
    }

    companion object {

        private const val ELEMENT = "info"
        private const val NAMESPACE = "ips:xmpp:groups:1"

        private const val OPERATION_ATTR = "operation"
        private const val OPERATION_ATTR_VALUE = "search_my_groups"
    }

}
