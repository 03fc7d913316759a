/*
 * Holds the messages returned for a changes query; serializing writes them in list order as
 * children of the changes-reply element in namespace 2.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.editing.elements

import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.XmlEnvironment

class GetChangesResultIQ(
    val messages: List<Message>,
) : IQ(CHILD_ELEMENT, "ips:xmpp:editing:2") {

    override fun toXML(): CharSequence {
        return toXML(XmlEnvironment.EMPTY)
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        // Closes the opening tag before the children are appended, so an empty list yields an
        // element with no children.
        xml.rightAngleBracket()
        xml.append(messages)
        return xml
    }

    companion object {
        const val CHILD_ELEMENT = "changes-reply"
    }
}
