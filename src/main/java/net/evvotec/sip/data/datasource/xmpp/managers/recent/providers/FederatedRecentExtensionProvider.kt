/*
 * Parses a recent_response extension element by handing the parser to
 * RecentRequestIQResultProvider and wrapping its result in a FederatedRecentExtension. The init
 * function registers this provider with Smack's ProviderManager for that element name and
 * namespace, so stanzas carrying the element are routed here.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.recent.providers

import kotlin.jvm.JvmStatic
import net.evvotec.sip.data.datasource.xmpp.managers.recent.elements.FederatedRecentExtension
import net.evvotec.sip.data.datasource.xmpp.managers.recent.elements.RecentRequestIQResult
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.provider.ProviderManager
import org.jivesoftware.smack.util.ParserUtils
import org.jivesoftware.smack.xml.XmlPullParser

class FederatedRecentExtensionProvider : ExtensionElementProvider<FederatedRecentExtension>() {

    override fun parse(
        parser: XmlPullParser?,
        initialDepth: Int,
        xmlEnvironment: XmlEnvironment?
    ): FederatedRecentExtension {
        val result = parser?.let {
            val provider = RecentRequestIQResultProvider()
            // The depth of the element's opening tag is both the inner parser's starting depth and
            // the target of forwardToEndTagOfDepth, which leaves the parser on this element's
            // closing tag.
            it.getDepth().let { depth ->
                (provider.parse(it, depth, XmlEnvironment.from(it, xmlEnvironment)) as RecentRequestIQResult).apply {
                    ParserUtils.forwardToEndTagOfDepth(it, depth)
                }
            }
        }
        // A null parser yields an extension with a null result instead of an exception.
        return FederatedRecentExtension(result)
    }

    companion object {
        @JvmStatic
        fun init() {
            val extensionProvider = ProviderManager.getExtensionProvider(
                "recent_response",
                "ips:xmpp:recent:3"
            )

            // Registration happens only when no provider is known for this element and namespace,
            // so repeated init calls add nothing and a provider already registered is kept.
            if (extensionProvider == null) {
                ProviderManager.addExtensionProvider(
                    "recent_response",
                    "ips:xmpp:recent:3",
                    FederatedRecentExtensionProvider()
                )
            }
        }
    }
}
