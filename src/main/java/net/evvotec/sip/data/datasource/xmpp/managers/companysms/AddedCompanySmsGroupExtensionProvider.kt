/*
 * Registers and runs a parser for the added element in the ips:xmpp:groups:1 namespace, building a
 * CompanySmsGroupExtension from its company_group child. init has to run before incoming stanzas
 * are parsed for this provider to be used. parse hands each company_group to parseGroupData and
 * maps the last result onto the extension, turning a null name, phone or member list into an empty
 * value.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.companysms

import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.provider.ProviderManager
import org.jivesoftware.smack.xml.XmlPullParser

class AddedCompanySmsGroupExtensionProvider : ExtensionElementProvider<CompanySmsGroupExtension>() {

    companion object {
        private const val NAMESPACE = "ips:xmpp:groups:1"
        private const val ELEMENT = "added"

        @JvmStatic
        fun init() {
            // Leaves any provider already registered for this element and namespace in place, so
            // repeated calls add nothing.
            if (ProviderManager.getExtensionProvider(ELEMENT, NAMESPACE) == null) {
                ProviderManager.addExtensionProvider(
                    ELEMENT,
                    NAMESPACE,
                    AddedCompanySmsGroupExtensionProvider()
                )
            }
        }
    }

    override fun parse(
        parser: XmlPullParser?,
        initialDepth: Int,
        xmlEnvironment: XmlEnvironment?
    ): CompanySmsGroupExtension? {
        if (parser == null) return null
        var data: CompanySmsGroupData? = null
        while (parser.depth >= initialDepth) {
            val event = parser.next()
            if (event == XmlPullParser.Event.START_ELEMENT) {
                when (parser.name) {
                    "company_group" -> {
                        data = parseGroupData(parser, parser.depth)
                    }
                }
            } else if (event == XmlPullParser.Event.END_ELEMENT) {
                when (parser.name) {
                    ELEMENT -> {
                        // With no company_group read, the closing added yields null rather than an
                        // empty extension.
                        return data?.let {
                            CompanySmsGroupExtension(
                                id = it.jid,
                                name = it.name.orEmpty(),
                                phone = it.phone.orEmpty(),
                                members = it.memberJids.orEmpty()
                            )
                        }
                    }
                }
            }
        }
        return null
    }
}
