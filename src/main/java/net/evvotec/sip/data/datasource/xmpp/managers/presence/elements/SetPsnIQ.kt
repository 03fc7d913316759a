/*
 * Builds a set IQ in the psn namespace that stores a note through the set_psn command.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.presence.elements

import org.jivesoftware.smack.packet.IQ

class SetPsnIQ(val note: String) : IQ("psn", "ips:xmpp:psn") {
    init {
        type = Type.set
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.rightAngleBracket()
        xml.element("command", COMMAND_SET_PSN)
        // The note follows the command, giving <command>set_psn</command><note>…</note> inside the
        // psn element.
        xml.element("note", note)
        return xml
    }

    companion object {
        private const val COMMAND_SET_PSN = "set_psn"
    }
}
