/*
 * Builds a get-type IQ that asks for one company group's properties, sent as <info
 * xmlns="ips:xmpp:groups:1" operation="get_properties" company_group="..."></info>.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.companysms

import org.jivesoftware.smack.packet.IQ

class GetCompanySmsGroupIQ(private val groupJId: String) :
    IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.get
    }

    /**
     * Only adds attributes and closes the start tag. Smack has already opened info with its
     * namespace and writes the closing tag itself.
     */
    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.attribute(ATTR_OPERATION, OPERATION_ATTR_VALUE)
        xml.attribute(ATTR_COMPANY_GROUP, groupJId)
        xml.rightAngleBracket()
        return xml
    }

    companion object {

        private const val ELEMENT = "info"
        private const val NAMESPACE = "ips:xmpp:groups:1"

        private const val ATTR_OPERATION = "operation"
        private const val OPERATION_ATTR_VALUE = "get_properties"
        private const val ATTR_COMPANY_GROUP = "company_group"
    }

}
