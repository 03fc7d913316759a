/*
 * A get IQ that XmamManager.requestReceipt sends to ask for the archive receipt of one message. It
 * is written as a request element in ips:xmpp:xmam holding a get_receipt command and the message
 * id.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.archive.elements

import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment

class XmamRequestIQ(
    val messageId: String
) : IQ(ELEMENT, "ips:xmpp:xmam") {
    companion object {
        private const val ELEMENT = "request"
        private const val COMMAND_GET_RECEIPT = "get_receipt"
    }

    init {
        this.type = Type.get
    }

    override fun toXML(): CharSequence {
        return toXML(XmlEnvironment.EMPTY)
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder?): IQChildElementXmlStringBuilder? {
        if (xml != null) {
            // Ends the request start tag so the command and message_id elements become its
            // children.
            xml.rightAngleBracket()
            xml.element("command", COMMAND_GET_RECEIPT)
            xml.element("message_id", messageId)
        }

        return xml
    }
}
