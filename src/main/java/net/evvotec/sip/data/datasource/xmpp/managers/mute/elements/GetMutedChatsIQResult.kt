/*
 * Result IQ that carries the muted chat JIDs, and the type getMutedJids casts replies to.
 * Serialising it writes a <muted_chats> child with one <jid> element for each entry, in collection
 * order.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.mute.elements

import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment

class GetMutedChatsIQResult(val jids: Collection<String>) : IQ("muted_chats", "ips:xmpp:mute") {
    companion object {
        const val ELEMENT = "muted_chats"
    }

    init {
        type = Type.result
    }

    override fun toXML(): CharSequence {
        return toXML(XmlEnvironment.EMPTY)
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder?): IQChildElementXmlStringBuilder? {
        // A null builder is returned unchanged and nothing is written. An empty jids collection
        // writes only the closed opening tag.
        if (xml != null) {
            xml.rightAngleBracket()
            jids.forEach { jid ->
                xml.element(
                    "jid", jid
                )
            }
        }
        return xml
    }
}
