package net.evvotec.sip.data.datasource.xmpp.managers.presence.elements

import org.jivesoftware.smack.packet.IQ

abstract class SetPssBaseIQ : IQ("pss", "ips:xmpp:pss") {
    init {
        type = Type.set
    }

    /**
     * Elements are written in list order; an empty list yields a pss element with no children.
     */
    abstract val command: List<String>

    // Each command is written as its own <command/> child element.
    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.rightAngleBracket()
        command.forEach { xml.element("command", it) }
        return xml
    }
}
