/*
 * Unmute variant of MuteChatsBaseIQ. Its command element carries the value unmute_chat, and the
 * JIDs it lists are written after that command.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.mute.elements

import org.jivesoftware.smack.packet.XmlEnvironment

class UnmuteChatsIQ(jids: Collection<String>, isSending: Boolean) :
    MuteChatsBaseIQ(jids, isSending) {
    companion object {
        const val COMMAND_UNMUTE_CHAT = "unmute_chat"
    }

    override fun toXML(): CharSequence {
        return toXML(XmlEnvironment.EMPTY)
    }

    /**
     * Called by the base builder after the opening tag is closed and before the jid elements.
     */
    override fun setCommand(xml: IQChildElementXmlStringBuilder) {
        xml.element("command", COMMAND_UNMUTE_CHAT)
    }
}
