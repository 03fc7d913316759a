/*
 * Parses an "info" element in the channel namespace into a ChannelInfoExtension. It reads the
 * channel, name, privacy and description attributes from the start tag, then advances the parser
 * past any content up to the matching end tag. The companion's init registers one instance with
 * Smack's ProviderManager, so that incoming info extensions are parsed this way.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.channel

import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.provider.ProviderManager
import org.jivesoftware.smack.xml.XmlPullParser

class ChannelInfoExtensionProvider : ExtensionElementProvider<ChannelInfoExtension>() {
    override fun parse(
        parser: XmlPullParser?,
        initialDepth: Int,
        xmlEnvironment: XmlEnvironment?
    ): ChannelInfoExtension =
        parser?.run {
            // A missing channel attribute becomes an empty id rather than null, because guid is
            // non-null.
            val guid =
                getAttributeValue("", ATTR_JID) ?: ""
            val name = getAttributeValue("", ATTR_NAME)
            val privacy = getAttributeValue("", ATTR_PRIVACY)
            val description = getAttributeValue("", ATTR_DESCRIPTION)
            while (depth >= initialDepth) {
                // this.name is the parser's current element name; a plain name here would resolve
                // to the local attribute value. The first end tag named info ends parsing.
                if (next() == XmlPullParser.Event.END_ELEMENT && this.name == ELEMENT) {
                    return ChannelInfoExtension(guid, name, description, privacy)
                }
            }
            // Reached only if depth falls below initialDepth before that end tag.
            ChannelInfoExtension.EMPTY
        } ?: ChannelInfoExtension.EMPTY

    companion object {
        private const val ELEMENT = "info"
        private const val NAMESPACE = "ips:xmpp:channel:1"
        private const val ATTR_JID = "channel"
        private const val ATTR_NAME = "name"
        private const val ATTR_PRIVACY = "privacy"
        private const val ATTR_DESCRIPTION = "description"
        @JvmStatic
        fun init() {
            // This check makes repeated init calls harmless, since the first registered provider
            // is kept.
            if (ProviderManager.getExtensionProvider(ELEMENT, NAMESPACE) == null) {
                ProviderManager.addExtensionProvider(ELEMENT, NAMESPACE, ChannelInfoExtensionProvider())
            }
        }
    }
}
