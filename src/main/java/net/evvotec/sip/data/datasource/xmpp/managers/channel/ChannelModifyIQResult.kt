/*
 * Represents the server's result reply to a channel modify request, holding the channel id, name
 * and description that the provider read from the <modify> element.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.channel

import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment

data class ChannelModifyIQResult(
    var guid: String,
    val name: String,
    val description: String
) :
    IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.result
    }

    override fun toXML(): CharSequence {
        return toXML(XmlEnvironment.EMPTY)
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        // Only an empty element is written; the three fields are not serialized.
        xml.rightAngleBracket()
        return xml
    }

    companion object {
        const val ELEMENT = "modify"
        const val NAMESPACE = "ips:xmpp:channel:1"

        val EMPTY = ChannelModifyIQResult("", "", "")
    }
}
