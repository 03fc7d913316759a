/*
 * Parses an updated element in the groups namespace into CompanySmsGroupUpdateExtension;
 * fromStanza looks up this same element and namespace on a Message. init registers the provider
 * with Smack's ProviderManager. parse hands the company_group child to parseGroupData and copies
 * its id, name, phone and member list unchanged.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.companysms

import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.provider.ProviderManager
import org.jivesoftware.smack.xml.XmlPullParser

class UpdateCompanySmsGroupExtensionProvider :
    ExtensionElementProvider<CompanySmsGroupUpdateExtension>() {

    companion object {
        private const val ELEMENT = "updated"
        private const val NAMESPACE = "ips:xmpp:groups:1"

        @JvmStatic
        fun init() {
            // Skips registration if a provider already exists for updated in this namespace, so
            // calling init again keeps the first registration.
            if (ProviderManager.getExtensionProvider(ELEMENT, NAMESPACE) == null) {
                ProviderManager.addExtensionProvider(
                    ELEMENT,
                    NAMESPACE,
                    UpdateCompanySmsGroupExtensionProvider()
                )
            }
        }
    }

    override fun parse(
        parser: XmlPullParser?,
        depth: Int,
        environment: XmlEnvironment?
    ): CompanySmsGroupUpdateExtension? {
        parser ?: return null
        var groupData: CompanySmsGroupData? = null
        // A later company_group overwrites an earlier one, so only the last group in the element
        // is returned.
        while (parser.depth >= depth) {
            when (parser.next()) {
                XmlPullParser.Event.START_ELEMENT -> {
                    if (parser.name == "company_group") {
                        groupData =
                            parseGroupData(parser, parser.depth)
                    }
                }
                XmlPullParser.Event.END_ELEMENT -> {
                    // The closing updated tag ends parsing. With no company_group inside, the
                    // result is null. A group whose members are all blank keeps memberJids as
                    // null.
                    if (parser.name == ELEMENT) {
                        return groupData?.let {
                            return CompanySmsGroupUpdateExtension(
                                it.jid,
                                it.name,
                                it.phone,
                                it.memberJids
                            )
                        }
                    }
                }
                else -> Unit
            }
        }
        return null
    }
}
