/*
 * Parses a removed element in the groups namespace into a CompanySmsGroupIdExtension built only
 * from the removed group's id. init registers this provider with Smack's ProviderManager. parse
 * uses parseGroupData for the company_group child and ignores the name, phone and members it
 * returns.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.companysms

import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.provider.ProviderManager
import org.jivesoftware.smack.xml.XmlPullParser

class RemovedCompanySmsGroupExtensionProvider : ExtensionElementProvider<CompanySmsGroupIdExtension>() {

    companion object {
        private const val ELEMENT = "removed"
        private const val NAMESPACE = "ips:xmpp:groups:1"

        @JvmStatic
        fun init() {
            // Registers only when no provider exists yet for removed in this namespace, so
            // repeated init calls keep the first one.
            if (ProviderManager.getExtensionProvider(ELEMENT, NAMESPACE) == null) {
                ProviderManager.addExtensionProvider(
                    ELEMENT,
                    NAMESPACE,
                    RemovedCompanySmsGroupExtensionProvider()
                )
            }
        }
    }

    override fun parse(
        parser: XmlPullParser?,
        depth: Int,
        environment: XmlEnvironment?
    ): CompanySmsGroupIdExtension? {
        parser ?: return null
        var removedGroupData: CompanySmsGroupData? = null
        while (parser.depth >= depth) {
            when (parser.next()) {
                XmlPullParser.Event.END_ELEMENT -> {
                    if (parser.name == ELEMENT) {
                        // Returns the id of the last company_group seen, or null if the element
                        // had none. For example, <removed xmlns="ips:xmpp:groups:1"><company_group
                        // id="g1"/></removed> gives an extension with "g1".
                        return removedGroupData?.let { return CompanySmsGroupIdExtension(it.jid) }
                    }
                }
                XmlPullParser.Event.START_ELEMENT -> {
                    if (parser.name == "company_group") {
                        removedGroupData =
                            parseGroupData(parser, parser.depth)
                    }
                }
                else -> Unit
            }
        }
        return null
    }
}
