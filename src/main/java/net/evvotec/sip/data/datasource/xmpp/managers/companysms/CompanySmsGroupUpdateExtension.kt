/*
 * Represents a group update carried in a message as an updated element, and can write it back out
 * as XML. UpdateCompanySmsGroupExtensionProvider parses incoming updated elements into this class.
 * fromStanza fetches that parsed instance from a Message using the same element name and
 * namespace, so those strings must match in both files.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.companysms

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder

data class CompanySmsGroupUpdateExtension constructor(
    val id: String,
    val name: String?,
    val phone: String?,
    val memberJids: Collection<String>?
) : ExtensionElement {

    override fun getNamespace(): String {
        return NAMESPACE
    }

    override fun getElementName(): String {
        return ELEMENT
    }

    /**
     * Attributes go through optAttribute, so a null name or phone is left out. For example, id
     * "g1", name null and phone "100" give <updated xmlns="ips:xmpp:groups:1"><company_group
     * id="g1" company_number="100"></company_group></updated>.
     */
    override fun toXML(environment: XmlEnvironment?): CharSequence {
        val xml = XmlStringBuilder()
        xml.halfOpenElement(elementName)
        xml.xmlnsAttribute(namespace)
        xml.rightAngleBracket()
        xml.halfOpenElement("company_group")
        xml.optAttribute("id", id)
        xml.optAttribute("name", name)
        xml.optAttribute("company_number", phone)
        xml.rightAngleBracket()
        xml.closeElement("company_group")
        xml.closeElement(elementName)
        return xml
    }

    companion object {

        const val ELEMENT = "updated"
        const val NAMESPACE = "ips:xmpp:groups:1"

        @JvmStatic
        fun from(message: Stanza) = fromStanza(message)

        /**
         * Returns null for a stanza that is not a Message, for a Message without the extension,
         * and when the lookup or the cast throws.
         */
        fun fromStanza(message: Stanza): CompanySmsGroupUpdateExtension? {
            return try {
                if (message is Message) {
                    message.getExtension(
                        ELEMENT, NAMESPACE
                    ) as CompanySmsGroupUpdateExtension?
                } else null
            } catch (e: Exception) {
                null
            }
        }
    }
}
