/*
 * Shared shape of hide and unhide IQs: a command child written by the subclass, followed by one
 * jid child per chat. isOutgoing fixes the IQ type, set for requests this side sends and result
 * for incoming ones.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.hidechats.iq

import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment

internal abstract class HideChatBaseIQ(
    val chatJids: Collection<String>,
    private val isOutgoing: Boolean
) : IQ("hide", "ips:xmpp:hide:1") {

    init {
        type = if (isOutgoing) Type.set else Type.result
    }

    override fun toXML(): CharSequence {
        return toXML(XmlEnvironment.EMPTY)
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.apply {
            rightAngleBracket()
            setCommand(this)
            chatJids.forEach {
                element("jid", it)
            }
        }
        return xml
    }

    abstract fun setCommand(xml: IQChildElementXmlStringBuilder)

    /**
     * Incoming instances stay result whatever type is requested, so setType(Type.error) on one
     * still leaves result. Only outgoing instances accept the given type.
     */
    override fun setType(type: Type) {
        if (isOutgoing) {
            super.setType(type)
        } else {
            super.setType(Type.result)
        }
    }
}
