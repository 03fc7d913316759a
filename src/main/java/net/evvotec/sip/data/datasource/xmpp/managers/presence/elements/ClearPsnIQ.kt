/*
 * Builds a set IQ in the psn namespace that carries only the clear_psn command.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.presence.elements

import org.jivesoftware.smack.packet.IQ

class ClearPsnIQ : IQ("psn", "ips:xmpp:psn") {
    init {
        type = Type.set
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        // Closes the psn start tag so the command child lands inside it.
        xml.rightAngleBracket()
        xml.element("command", COMMAND_CLEAR_PSN)
        return xml
    }

    companion object {
        private const val COMMAND_CLEAR_PSN = "clear_psn"
    }
}
