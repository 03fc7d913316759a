/*
 * Builds and reads the remove marker that names the id of a deleted message. It is written as an
 * empty remove element in namespace ips:xmpp:editing:0 with a single id attribute.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.editing.elements

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder

class RemoveExtension(private val removedMessageId: String) : ExtensionElement {

    override fun toXML(enclosingNamespace: XmlEnvironment?): CharSequence {
        return XmlStringBuilder(this, enclosingNamespace).apply {
            attribute(ATTR_ID, removedMessageId)
            closeEmptyElement()
        }
    }

    override fun toXML(): CharSequence {
        return toXML(XmlEnvironment.EMPTY)
    }

    override fun getElementName(): String {
        return ELEMENT
    }

    override fun getNamespace(): String {
        return "ips:xmpp:editing:0"
    }

    companion object {
        const val ELEMENT = "remove"
        const val ATTR_ID = "id"

        @JvmStatic
        fun from(stanza: Stanza): RemoveExtension? {
            // Any exception thrown during the lookup or the cast yields null, including a
            // ClassCastException when another type is stored under this element name. A
            // non-Message stanza or a missing element also gives null.
            return try {
                (stanza as? Message)?.getExtension(ELEMENT, "ips:xmpp:editing:0") as RemoveExtension?
            } catch (e: Exception) {
                null
            }
        }
    }
}
