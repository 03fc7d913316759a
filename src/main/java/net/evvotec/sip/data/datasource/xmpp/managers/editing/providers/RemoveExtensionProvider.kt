/*
 * Reads a "remove" element in the ips:xmpp:editing:0 namespace into a RemoveExtension that carries
 * only its id attribute. Smack uses it once init has added it to the ProviderManager.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.editing.providers

import net.evvotec.sip.data.datasource.xmpp.managers.editing.elements.RemoveExtension
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.provider.ProviderManager
import org.jivesoftware.smack.xml.XmlPullParser

class RemoveExtensionProvider : ExtensionElementProvider<RemoveExtension>() {
    companion object {
        @JvmStatic
        fun init() {
            // Registration happens only when no provider exists yet for this element and
            // namespace, so repeated init calls keep the first registration.
            if (ProviderManager.getExtensionProvider(
                    "remove",
                    "ips:xmpp:editing:0"
                ) == null
            ) {
                ProviderManager.addExtensionProvider(
                    "remove",
                    "ips:xmpp:editing:0",
                    RemoveExtensionProvider()
                )
            }
        }
    }

    override fun parse(
        parser: XmlPullParser,
        initialDepth: Int,
        environment: XmlEnvironment?
    ): RemoveExtension? {
        // The first attribute named id decides the result and all other attributes are ignored.
        // Without an id the method returns null.
        for (i in 0 until parser.attributeCount) {
            val attrName = parser.getAttributeName(i)
            when (attrName) {
                "id" -> {
                    return RemoveExtension(parser.getAttributeValue(i))
                }
            }
        }
        return null
    }
}
