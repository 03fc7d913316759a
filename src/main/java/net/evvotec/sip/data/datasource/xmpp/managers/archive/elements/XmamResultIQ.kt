/*
 * A result IQ in ips:xmpp:xmam that reports whether one message was archived, with an optional
 * timestamp. It is the type XmamManager.requestReceipt casts its reply to.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.archive.elements

import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment

class XmamResultIQ(
    val messageId: String,
    val isArchived: Boolean,
    val timestamp: String?
): IQ(ELEMENT, "ips:xmpp:xmam") {
    companion object {
        const val ELEMENT = "result"
    }

    init {
        this.type = Type.result
    }

    override fun toXML(): CharSequence {
        return toXML(XmlEnvironment.EMPTY)
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder?): IQChildElementXmlStringBuilder? {
        if (xml != null) {
            xml.rightAngleBracket()
            // The flag becomes status text: true writes "archived" and false writes "missed".
            xml.element("status", if (isArchived) "archived" else "missed")
            xml.element("message_id", messageId)
            xml.optAttribute("timestamp", timestamp)
        }

        return xml
    }
}
