/*
 * Models an affiliation-update event element under the ips:xmpp:events namespace. It names the
 * room, the affected JID, who made the change and the new affiliation. toXML writes it as one
 * empty element, and from pulls an already parsed instance out of a stanza.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.affiliation.elements

import kotlin.jvm.JvmStatic

import net.evvotec.sip.data.model.messaging.xmpp.MUCAffiliationEx

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder

data class AffiliationUpdate(
    val id: String,
    val room: String,
    val jid: String,
    val changedBy: String,
    val affiliation: MUCAffiliationEx,
) : ExtensionElement {

    override fun getNamespace() = NAMESPACE

    override fun getElementName() = ELEMENT

    override fun toXML(environment: XmlEnvironment?): CharSequence {
        return XmlStringBuilder().apply {
            halfOpenElement(getElementName())
            xmlnsAttribute(NAMESPACE)
            optAttribute("id", id)
            optAttribute("room", room)
            optAttribute("jid", jid)
            optAttribute("changedby", changedBy)
            // The standard affiliation wins; the custom one is written only when it is null, and
            // with both null the attribute is omitted.
            optAttribute("affiliation", affiliation.standardAffiliation ?: affiliation.customAffiliation)
            closeEmptyElement()
        }
    }

    companion object {
        const val NAMESPACE = "ips:xmpp:events"
        const val ELEMENT = "affiliation-update"

        @JvmStatic
        fun from(message: Stanza): AffiliationUpdate? {
            // Null for a non-Message stanza, a missing extension, one of another class, or any
            // exception during lookup.
            return try {
                (message as? Message)?.getExtension(ELEMENT, NAMESPACE) as? AffiliationUpdate
            } catch (e: Exception) {
                null
            }
        }
    }
}
