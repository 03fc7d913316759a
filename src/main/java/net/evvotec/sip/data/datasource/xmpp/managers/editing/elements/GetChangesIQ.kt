/*
 * Request IQ that asks the chat's bare JID for the changes made after a point in time, written as
 * an empty changes element in namespace 2 with a since attribute.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.editing.elements

import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jxmpp.jid.impl.JidCreate

class GetChangesIQ(
    private val chatJid: String,
    private val since: Long
) : IQ(ELEMENT, "ips:xmpp:editing:2") {

    init {
        type = Type.get
        // JidCreate throws if chatJid is not a valid bare JID, so construction fails before
        // anything can be sent.
        to = JidCreate.entityBareFrom(chatJid)
    }

    override fun toXML(): CharSequence {
        return toXML(XmlEnvironment.EMPTY)
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        // The value is written exactly as given; fetchChanges passes it in microseconds.
        xml.attribute(ATTR_SINCE, since.toString())
        xml.setEmptyElement()
        return xml
    }

    companion object {
        private const val ELEMENT = "changes"
        private const val ATTR_SINCE = "since"
    }
}
