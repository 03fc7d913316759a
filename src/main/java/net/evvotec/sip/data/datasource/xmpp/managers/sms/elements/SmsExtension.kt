/*
 * Models an XMPP extension that carries a phone number in its own namespace, serialized as an sms
 * element holding a phone child. It is built either by reading an already parsed extension off a
 * received Message or directly from a JID's local part. The paired provider turns incoming XML
 * into instances of this class.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.sms.elements

import androidx.compose.runtime.internal.StabilityInferred
import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder
import org.jxmpp.jid.EntityBareJid

@StabilityInferred(parameters = 0)
class SmsExtension(val phone: String) : ExtensionElement {
    companion object {
        const val ELEMENT = "sms"
        const val NAMESPACE = "ips:xmpp:chat:sms"
        const val ELEMENT_PHONE = "phone"

        @JvmStatic
        fun from(message: Stanza): SmsExtension? {
            // Non-Message stanzas, a missing extension, and any exception from the lookup or cast
            // all give null rather than an error.
            return try {
                (message as? Message)?.getExtension(ELEMENT, NAMESPACE) as SmsExtension?
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        fun from(jid: EntityBareJid?): SmsExtension? {
            // The local part of the JID carries the phone number in escaped form
            val phone = jid?.localpart?.asUnescapedString()
            // A null JID or one without a local part yields null.
            return phone?.let { SmsExtension(it) }
        }

    }

    override fun getNamespace() = NAMESPACE

    override fun getElementName() = ELEMENT

    override fun toXML(): CharSequence {
        return toXML(XmlEnvironment.EMPTY)
    }

    override fun toXML(enclosingNamespace: XmlEnvironment?): CharSequence {
        // The builder opens the element with this object's name and namespace. rightAngleBracket
        // then closes that opening tag so the phone child can follow.
        return XmlStringBuilder(this, null).apply {
            rightAngleBracket()
            if (phone != null) {
                element(ELEMENT_PHONE, phone)
            }
            closeElement(elementName)
        }
    }

}
