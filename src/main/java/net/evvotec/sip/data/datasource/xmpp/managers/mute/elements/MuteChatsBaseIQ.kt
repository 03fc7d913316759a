/*
 * Common base for the mute-command IQs. It serialises a <mute> child that holds a command element,
 * written by the subclass, followed by one <jid> per entry. isSending selects the set type for
 * outgoing requests and the result type for received ones. The setType override keeps received
 * instances as results.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.mute.elements

import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment

abstract class MuteChatsBaseIQ(val jids: Collection<String>, private val isSending: Boolean) :
    IQ("mute", "ips:xmpp:mute") {

    init {
        type = if (isSending) Type.set else Type.result
    }

    override fun toXML(): CharSequence {
        return toXML(XmlEnvironment.EMPTY)
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.rightAngleBracket()
        // The command is written before the jids, so the command element always comes first inside
        // <mute>.
        setCommand(xml)
        jids.forEach { jid -> xml.element("jid", jid) }
        return xml
    }

    abstract fun setCommand(xml: IQChildElementXmlStringBuilder)

    // Only outgoing IQs may change their type; received ones always stay results
    override fun setType(type: Type) {
        // For example, calling setType(Type.error) on an instance with isSending false still
        // leaves Type.result.
        if (isSending) {
            super.setType(type)
        } else {
            super.setType(Type.result)
        }
    }
}
