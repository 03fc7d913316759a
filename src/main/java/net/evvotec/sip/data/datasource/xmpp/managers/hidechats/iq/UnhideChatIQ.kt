/*
 * Unhide form of the shared hide IQ. It writes the unhide_chat command before the jid list, and it
 * defaults to an incoming result. The manager reports it with isHidden false.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.hidechats.iq

import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment

internal class UnhideChatIQ(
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
        const val COMMAND = "unhide_chat"
    }
}
