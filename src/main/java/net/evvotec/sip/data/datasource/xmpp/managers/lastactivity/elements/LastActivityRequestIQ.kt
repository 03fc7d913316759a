/*
 * Builds a get IQ addressed to the given JID that asks for its last activity. It reuses
 * LastActivityResultIQ's element name and namespace and writes an empty child element.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.lastactivity.elements

import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jxmpp.jid.Jid

class LastActivityRequestIQ(val jid: Jid) :
    IQ(LastActivityResultIQ.ELEMENT, LastActivityResultIQ.NAMESPACE) {

    init {
        type = Type.get
        to = jid
    }

    override fun toXML(): CharSequence {
        return toXML(XmlEnvironment.EMPTY)
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.setEmptyElement()
        return xml
    }
}
