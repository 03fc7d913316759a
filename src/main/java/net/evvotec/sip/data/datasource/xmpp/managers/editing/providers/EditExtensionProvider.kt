/*
 * Reads an "edit" element in the ips:xmpp:editing:0 namespace into an EditExtension that holds
 * only the element's id attribute. The static init adds this provider to Smack's ProviderManager,
 * and Smack uses it when it parses an element with this name and namespace.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.editing.providers

import net.evvotec.sip.data.datasource.xmpp.managers.editing.elements.EditExtension
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.provider.ProviderManager
import org.jivesoftware.smack.xml.XmlPullParser

class EditExtensionProvider : ExtensionElementProvider<EditExtension>() {
    companion object {
        @JvmStatic
        fun init() {
            // The null check stops a repeated init from replacing a provider that is already
            // registered for this element and namespace, so a second call changes nothing.
            if (ProviderManager.getExtensionProvider(
                    "edit",
                    "ips:xmpp:editing:0"
                ) == null
            ) {
                ProviderManager.addExtensionProvider(
                    "edit",
                    "ips:xmpp:editing:0",
                    EditExtensionProvider()
                )
            }
        }
    }

    override fun parse(
        parser: XmlPullParser,
        initialDepth: Int,
        environment: XmlEnvironment?
    ): EditExtension? {
        // Attributes are scanned in order and the method returns at the first one named id,
        // wherever it sits. An element with no id attribute yields null rather than an extension.
        for (i in 0 until parser.attributeCount) {
            val attrName = parser.getAttributeName(i)
            when (attrName) {
                "id" -> {
                    return EditExtension(parser.getAttributeValue(i))
                }
            }
        }
        return null
    }
}
