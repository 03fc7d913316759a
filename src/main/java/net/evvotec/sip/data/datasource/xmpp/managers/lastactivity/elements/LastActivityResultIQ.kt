/*
 * Result IQ for last activity. The seconds count is written as an attribute of the query element,
 * and the status is written as its escaped text content.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.lastactivity.elements

import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment

class LastActivityResultIQ(val status: String, val seconds: Int) :
    IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.result
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "ips:xmpp:last"
        const val ATTRIBUTE_TIME = "seconds"
    }

    override fun toXML(): CharSequence {
        return toXML(XmlEnvironment.EMPTY)
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        // The attribute has to be added before rightAngleBracket closes the start tag.
        xml.attribute(ATTRIBUTE_TIME, seconds)
        xml.rightAngleBracket()
        xml.escape(status)
        return xml
    }
}
