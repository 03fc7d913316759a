/*
 * Request asking the server for the hidden chat list. It sends a hide element whose only child is
 * a command naming get_hidden_chats, with no attributes and no JIDs.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.hidechats.iq

import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment

internal class GetHiddenChatListIQ : IQ("hide", "ips:xmpp:hide:1") {

    companion object {
        private const val COMMAND = "get_hidden_chats"
    }

    init {
        // A get IQ expects either a result or an error in reply.
        type = Type.get
    }

    override fun toXML(): CharSequence {
        return toXML(XmlEnvironment.EMPTY)
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.apply {
            rightAngleBracket()
            element("command", COMMAND)
        }
        return xml
    }
}
