/*
 * Builds and reads the edit marker that names the id of the message being replaced. It is
 * serialized as an empty edit element in namespace ips:xmpp:editing:0 with a single id attribute.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.editing.elements

import java.io.IOException
import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder

class EditExtension(private val editedMessageId: String) : ExtensionElement {

    override fun toXML(enclosingNamespace: XmlEnvironment?): CharSequence {
        return XmlStringBuilder(this, enclosingNamespace).apply {
            attribute(ATTR_ID, editedMessageId)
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
        const val ELEMENT = "edit"
        const val ATTR_ID = "id"

        /**
         * Returns null when the stanza is not a Message, when it has no edit element in namespace
         * 0, or when the lookup throws IOException.
         */
        @JvmStatic
        fun from(stanza: Stanza): EditExtension? {
            return try {
                (stanza as? Message)?.getExtension(ELEMENT, "ips:xmpp:editing:0") as EditExtension?
            } catch (e: IOException) {
                null
            }
        }
    }
}
