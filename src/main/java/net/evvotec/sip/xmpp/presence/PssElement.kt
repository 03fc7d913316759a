/*
 * Defines a Smack XMPP extension element named pss in the ips:xmpp:xstat namespace, carrying an
 * optional state string as escaped text content.
 */
package net.evvotec.sip.xmpp.presence

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder

class PssElement(val state: String?) : ExtensionElement {
    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    override fun toXML(environment: XmlEnvironment?): CharSequence {
        val builder = XmlStringBuilder(this, null)

        // A null or empty state yields a self-closing pss element; otherwise the state sits
        // between the opening and closing tags.
        if (state != null && state.isNotEmpty()) {
            builder.rightAngleBracket()
            builder.escape(state)
            builder.closeElement(getElementName())
        } else {
            builder.closeEmptyElement()
        }
        return builder
    }

    override fun toXML(): CharSequence = toXML(XmlEnvironment.EMPTY)

    companion object {
        const val ELEMENT = "pss"
        const val NAMESPACE = "ips:xmpp:xstat"
    }
}
