/*
 * Represents the removed element in ips:xmpp:groups:1, which names a company SMS group by its JID
 * only. toXML wraps an empty company_group that carries the id attribute, and from reads the
 * extension back from a received message.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.companysms

import kotlin.jvm.JvmStatic
import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder

data class CompanySmsGroupIdExtension(
    val groupJid: String
) : ExtensionElement {

    override fun getElementName() = ELEMENT

    override fun getNamespace() = NAMESPACE

    override fun toXML(xmlEnvironment: XmlEnvironment?): CharSequence {
        return XmlStringBuilder().apply {
            halfOpenElement(this@CompanySmsGroupIdExtension.elementName)
            xmlnsAttribute(NAMESPACE)
            rightAngleBracket()
            halfOpenElement("company_group")
            // groupJid is the only data written; the company_group element has no children.
            optAttribute("id", groupJid)
            rightAngleBracket()
            closeElement("company_group")
            closeElement(ELEMENT)
        }
    }

    companion object {
        const val ELEMENT = "removed"
        const val NAMESPACE = "ips:xmpp:groups:1"

        @JvmStatic
        fun from(stanza: Stanza): CompanySmsGroupIdExtension? = fromStanza(stanza)

        private fun fromStanza(message: Stanza): CompanySmsGroupIdExtension? {
            // Returns null for any stanza that is not a Message, has no removed extension, or
            // holds one of another class, which the catch absorbs as a cast failure.
            return try {
                (message as? org.jivesoftware.smack.packet.Message)
                    ?.getExtension(ELEMENT, NAMESPACE) as CompanySmsGroupIdExtension?
            } catch (ex: Exception) {
                null
            }
        }
    }
}
