/*
 * Builds the outgoing get request for the muted chat list. It is a <mute> child in "ips:xmpp:mute"
 * that holds one <command>get_muted_chats</command> element.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.mute.elements

import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment

class GetMutedChatsIQ : IQ("mute", "ips:xmpp:mute") {
    companion object {
        private const val COMMAND_GET_MUTED_CHATS = "get_muted_chats"
    }

    init {
        type = Type.get
    }

    override fun toXML(): CharSequence {
        return toXML(XmlEnvironment.EMPTY)
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        // Closes the opening <mute> tag before the command child is appended.
        xml.rightAngleBracket()
        xml.element("command", COMMAND_GET_MUTED_CHATS)
        return xml
    }
}
