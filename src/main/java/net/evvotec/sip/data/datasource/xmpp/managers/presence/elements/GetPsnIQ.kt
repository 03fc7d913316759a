/*
 * Builds a get IQ in the psn namespace that asks for the psn of the given jid string.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.presence.elements

import org.jivesoftware.smack.packet.IQ

class GetPsnIQ(val jid: String) : IQ("psn", "ips:xmpp:psn") {
    init {
        type = Type.get
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.rightAngleBracket()
        xml.element("command", COMMAND_GET_PSN)
        // Follows the command element, so the payload reads get_psn and then the jid.
        xml.element("jid", jid)
        return xml
    }

    companion object {
        private const val COMMAND_GET_PSN = "get_psn"
    }
}
