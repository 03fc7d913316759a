/*
 * Hide form of the shared hide IQ. It writes the hide_chat command before the jid list, and
 * without isOutgoing it is built as an incoming result. The manager reports it with isHidden true.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.hidechats.iq

import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment

internal class HideChatIQ(
    chatJids: Collection<String>,
    isOutgoing: Boolean = false
) : HideChatBaseIQ(chatJids, isOutgoing) {

    override fun toXML(): CharSequence {
        return toXML(XmlEnvironment.EMPTY)
    }

    override fun setCommand(xml: IQ.IQChildElementXmlStringBuilder) {
        xml.element("command", COMMAND)
    }

    companion object {
        const val COMMAND = "hide_chat"
    }
}
