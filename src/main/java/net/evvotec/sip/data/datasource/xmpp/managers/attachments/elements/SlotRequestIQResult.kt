package net.evvotec.sip.data.datasource.xmpp.managers.attachments.elements

import java.net.URL
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment

/**
 * The upload slot the server grants (HTTP upload "slot" result): where to PUT the file, with the
 * headers the PUT must carry, and where the file can then be fetched.
 */
class SlotRequestIQResult(
    val putUrl: URL,
    val getUrl: URL,
    val headers: Map<String, String>
) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.result
    }

    override fun toXML(): CharSequence = toXML(XmlEnvironment.EMPTY)

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.rightAngleBracket()
        xml.halfOpenElement("put").attribute("url", putUrl.toString()).rightAngleBracket()
        headers.forEach { (name, value) ->
            xml.halfOpenElement("header").attribute("name", name).rightAngleBracket()
            xml.escape(value)
            xml.closeElement("header")
        }
        xml.closeElement("put")
        xml.halfOpenElement("get").attribute("url", getUrl.toString()).closeEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "slot"
        const val NAMESPACE = "urn:xmpp:http:upload:0"
    }
}
