/*
 * Result IQ carrying chat JIDs under hidden_chats in the ips:xmpp:mute namespace, with its type
 * fixed to result when it is built. Serialisation writes one jid child per entry, in the
 * collection's iteration order.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.hidechats.providers

import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment

data class GetHiddenChatListIQResult(val chatJids: Collection<String>) :
    IQ("hidden_chats", "ips:xmpp:mute") {

    init {
        type = Type.result
    }

    companion object {
        const val ELEMENT = "hidden_chats"
    }

    override fun toXML(): CharSequence {
        return toXML(XmlEnvironment.EMPTY)
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml
            .rightAngleBracket()

        chatJids.forEach {
            xml.element("jid", it)
        }
        return xml
    }
}
