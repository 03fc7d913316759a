/*
 * Writes a pss_result element that holds one command string.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.presence.elements

import org.jivesoftware.smack.packet.IQ

/**
 * No type is set here, so this IQ keeps the base class's default type.
 */
class SetPssResultIQ(private val command: String) : IQ("pss_result", "ips:xmpp:pss") {
    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.rightAngleBracket()
        xml.element("command", command)
        return xml
    }
}
