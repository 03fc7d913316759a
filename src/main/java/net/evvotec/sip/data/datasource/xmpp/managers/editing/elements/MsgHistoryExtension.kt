/*
 * Models the msg_history element, which marks a message as changed with its id, state, change
 * timestamp and version, in editing namespace 0 or 2. The namespace is stored per instance so that
 * an element serializes back in the namespace it arrived in. The companion helpers look in both
 * namespaces: from returns one element, hasExtension tests for any, and list returns them all.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.editing.elements

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder

class MsgHistoryExtension(
    val id: String,
    val state: String,
    val stamp: Long,
    val version: Int,
    val extensionNamespace: String
) : ExtensionElement {
    override fun toXML(): CharSequence {
        return toXML(XmlEnvironment.EMPTY)
    }

    override fun toXML(enclosingNamespace: XmlEnvironment?): CharSequence {
        return XmlStringBuilder(this, enclosingNamespace).apply {
            attribute(ATTR_ID, id)
            attribute(ATTR_STATE, state)
            attribute(ATTR_STAMP, stamp.toString())
            attribute(ATTR_VERSION, version)
            closeEmptyElement()
        }
    }

    override fun getElementName(): String {
        return ELEMENT
    }

    override fun getNamespace(): String {
        return extensionNamespace
    }

    companion object {
        const val ELEMENT = "msg_history"
        const val ATTR_ID = "id"
        const val ATTR_STATE = "state"
        /**
         * Known values of the state attribute.
         */
        const val ATTR_STATE_EDITED = "edited"
        const val ATTR_STATE_REMOVED = "removed"
        const val ATTR_STAMP = "change_timestamp"
        const val ATTR_VERSION = "version"

        @JvmStatic
        fun from(stanza: Stanza): MsgHistoryExtension? {
            // Namespace 0 is checked first, so when both are present its element wins; returns
            // null if neither lookup gives a MsgHistoryExtension.
            return stanza.getExtension(ELEMENT, "ips:xmpp:editing:0") as? MsgHistoryExtension
                ?: stanza.getExtension(ELEMENT, "ips:xmpp:editing:2") as? MsgHistoryExtension
        }

        @JvmStatic
        fun hasExtension(stanza: Stanza): Boolean {
            return stanza.hasExtension(ELEMENT, "ips:xmpp:editing:0") ||
                stanza.hasExtension(ELEMENT, "ips:xmpp:editing:2")
        }

        @JvmStatic
        fun list(stanza: Stanza): List<MsgHistoryExtension> {
            // Namespace 0 elements come before namespace 2 ones; elements not parsed into
            // MsgHistoryExtension are skipped, and a stanza with none gives an empty list.
            val extensions = mutableListOf<ExtensionElement>()

            extensions.addAll(stanza.getExtensions(ELEMENT, "ips:xmpp:editing:0"))
            extensions.addAll(stanza.getExtensions(ELEMENT, "ips:xmpp:editing:2"))

            val result = ArrayList<MsgHistoryExtension>()

            extensions.forEach {
                if (it is MsgHistoryExtension) {
                    result.add(it)
                }
            }

            return result
        }
    }
}
