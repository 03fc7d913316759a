package net.evvotec.sip.data.datasource.xmpp.managers.presence.elements

import org.jivesoftware.smack.packet.IQ

/**
 * Set request of the pss namespace carrying the single command its subclass names (the Clear*IQ
 * classes), written like SetPssBaseIQ writes each of its commands.
 */
abstract class PresenceCommandIQ : IQ("pss", "ips:xmpp:pss") {
    init {
        type = Type.set
    }

    abstract fun getCommand(): String

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.rightAngleBracket()
        xml.element("command", getCommand())
        return xml
    }
}
