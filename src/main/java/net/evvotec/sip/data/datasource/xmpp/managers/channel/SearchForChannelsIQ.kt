/*
 * Builds the get-type IQ, addressed to the given domain, that searches channels by placing the
 * query text in the string attribute of an otherwise empty search element.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.channel

import org.jivesoftware.smack.packet.IQ
import org.jxmpp.jid.DomainBareJid

internal class SearchForChannelsIQ(
    mcuDomain: DomainBareJid,
    private val query: String
) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.get
        to = mcuDomain
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.attribute(ATTR_QUERY, query)
        xml.rightAngleBracket()
        return xml
    }

    private companion object {
        const val ELEMENT = "search"
        const val ATTR_QUERY = "string"
        const val NAMESPACE = "ips:xmpp:channel:1"
    }
}
