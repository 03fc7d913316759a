/*
 * Represents a fin IQ in the ips:xmpp:mam:2 namespace and serializes its queryid, complete and
 * stable attributes followed by the embedded rsmSet XML. toXml wraps that body in the child
 * element's open and close tags.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.bunch

import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment

data class IPSMamFinIQ(val queryId: String, val rsmSet: RSM2Set, val complete: Boolean, val stable: Boolean)
    : IQ(ELEMENT, "ips:xmpp:mam:2") {

    companion object {
        const val ELEMENT = "fin"
    }

    override fun toXML(): CharSequence {
        return toXML(XmlEnvironment.EMPTY)
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.run {
            optAttribute("queryid", queryId)
            optBooleanAttribute("complete", complete) // if this attribute is not included the default value MUST be considered "false"
            // optBooleanAttribute writes an attribute only when its value is true, so a false
            // complete or stable is left out.
            optBooleanAttribute("stable", stable)
            rightAngleBracket()
            append(rsmSet.toXML())
        }
        return xml
    }

    fun toXml(xmlStringBuilder: IQChildElementXmlStringBuilder) {
        xmlStringBuilder.halfOpenElement(childElementName)
        getIQChildElementBuilder(xmlStringBuilder)
        xmlStringBuilder.closeElement(childElementName)
    }
}
