/*
 * Mute variant of MuteChatsBaseIQ. Its command element carries the value mute_chat, and the JIDs
 * it lists are written after that command.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.mute.elements

import org.jivesoftware.smack.packet.XmlEnvironment

class MuteChatsIQ(jids: Collection<String>, isSending: Boolean) :
    MuteChatsBaseIQ(jids, isSending) {
    companion object {
        const val COMMAND_MUTE_CHAT = "mute_chat"
    }

    override fun toXML(): CharSequence {
        return toXML(XmlEnvironment.EMPTY)
    }

    /**
     * Called by the base builder after the opening tag is closed and before the jid elements.
     */
    override fun setCommand(xml: IQChildElementXmlStringBuilder) {
        xml.element("command", COMMAND_MUTE_CHAT)
    }
}
