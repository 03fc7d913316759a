package net.evvotec.sip.data.datasource.xmpp.managers.archive.elements

import org.jivesoftware.smack.filter.StanzaFilter
import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.provider.ProviderManager
import org.jivesoftware.smack.util.XmlStringBuilder
import org.jivesoftware.smack.xml.XmlPullParser

/**
 * The server's confirmation that a sent chat message was archived:
 * `<archived xmlns="ips:xmpp:xmam" id="{stanza id}" timestamp="{archive id}"/>`, carried by the
 * message the server sends back. The timestamp becomes the message's uid.
 */
class ChatArchivedExtension(
    val id: String?,
    val timestamp: String?
) : ExtensionElement {

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    override fun toXML(enclosingNamespace: XmlEnvironment?): CharSequence {
        val xml = XmlStringBuilder(this, enclosingNamespace)
        xml.optAttribute("id", id)
        xml.optAttribute("timestamp", timestamp)
        xml.closeEmptyElement()
        return xml
    }

    /**
     * Accepts the confirmation of one sent message: a message carrying this element whose id (or,
     * when the element has none, the stanza id) is the sent message's stanza id.
     */
    class ArchiveIdFilter(private val stanzaId: String?) : StanzaFilter {
        override fun accept(stanza: Stanza): Boolean {
            if (stanza !is Message || stanzaId == null) return false
            val extension = stanza.getExtension(ELEMENT, NAMESPACE) as? ChatArchivedExtension ?: return false
            return stanzaId == (extension.id ?: stanza.stanzaId)
        }
    }

    class Provider : ExtensionElementProvider<ChatArchivedExtension>() {
        override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment?): ChatArchivedExtension {
            return ChatArchivedExtension(
                parser.getAttributeValue("", "id"),
                parser.getAttributeValue("", "timestamp")
            )
        }
    }

    companion object {
        const val ELEMENT = "archived"
        const val NAMESPACE = "ips:xmpp:xmam"

        init {
            if (ProviderManager.getExtensionProvider(ELEMENT, NAMESPACE) == null) {
                ProviderManager.addExtensionProvider(ELEMENT, NAMESPACE, Provider())
            }
        }
    }
}
