/*
 * Represents the added element in ips:xmpp:groups:1 that announces a company SMS group. toXML
 * writes it as an added wrapper around a company_group element, with id, name and company_number
 * as attributes and one member child for each entry in members. from pulls the extension back out
 * of a received stanza.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.companysms

import kotlin.jvm.JvmStatic
import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder

data class CompanySmsGroupExtension(
    val id: String,
    val name: String,
    val phone: String,
    val members: Collection<String>
) : ExtensionElement {

    override fun getElementName() = ELEMENT

    override fun getNamespace() = NAMESPACE

    override fun toXML(xmlEnvironment: XmlEnvironment?): CharSequence {
        return XmlStringBuilder().apply {
            halfOpenElement(this@CompanySmsGroupExtension.elementName)
            xmlnsAttribute(NAMESPACE)
            rightAngleBracket()
            halfOpenElement("company_group")
            optAttribute("id", this@CompanySmsGroupExtension.id)
            optAttribute("name", this@CompanySmsGroupExtension.name)
            optAttribute("company_number", this@CompanySmsGroupExtension.phone)
            rightAngleBracket()
            // Members keep the iteration order of the given collection; an empty collection writes
            // no member elements.
            members.forEach { s -> element("member", s) }
            closeElement("company_group")
            closeElement(ELEMENT)
        }
    }

    companion object {
        const val ELEMENT = "added"
        const val NAMESPACE = "ips:xmpp:groups:1"

        @JvmStatic
        fun from(stanza: Stanza): CompanySmsGroupExtension? = fromStanza(stanza)

        private fun fromStanza(message: Stanza): CompanySmsGroupExtension? {
            // Non-Message stanzas give null, and the catch turns an extension of another class
            // under the same name into null.
            return try {
                (message as? org.jivesoftware.smack.packet.Message)
                    ?.getExtension(ELEMENT, NAMESPACE) as CompanySmsGroupExtension?
            } catch (ex: Exception) {
                null
            }
        }
    }
}
