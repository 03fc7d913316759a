/*
 * Parses a "mentions" XMPP extension element into a MentionExtension that holds one entry for each
 * "mention" child, built from that child's jid, begin and length attributes. init registers a
 * provider instance with Smack's ProviderManager under element "mentions" and namespace
 * "ips:xmpp:mentions:0". That call must run before stanzas carrying the element are parsed, or the
 * provider is not used. parse moves the pull parser forward until the closing "mentions" tag, or
 * until the depth falls below initialDepth.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.mention.providers

import net.evvotec.sip.data.datasource.xmpp.managers.mention.elements.MentionExtension
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.provider.ProviderManager
import org.jivesoftware.smack.xml.XmlPullParser

class MentionExtensionProvider : ExtensionElementProvider<MentionExtension>() {
    companion object {
        const val ELEMENT = "mention"

        private const val ATTR_JID = "jid"
        private const val ATTR_BEGIN = "begin"
        private const val ATTR_LENGTH = "length"

        @JvmStatic
        fun init() {
            ProviderManager.addExtensionProvider(
                "mentions",
                "ips:xmpp:mentions:0",
                MentionExtensionProvider()
            )
        }
    }

    override fun parse(
        parser: XmlPullParser?,
        initialDepth: Int,
        xmlEnvironment: XmlEnvironment?
    ): MentionExtension {
        val mentions = mutableListOf<MentionExtension.MentionDto>()
        // A null parser reports depth -1, so for any non-negative initialDepth the loop is skipped
        // and an empty extension is returned.
        while ((parser?.depth ?: -1) >= initialDepth) {
            val nextEvent = parser?.next()
            when (nextEvent) {
                XmlPullParser.Event.START_ELEMENT -> {
                    // Only "mention" start tags add entries. Any other child element is passed
                    // over without being read.
                    if (parser.name == ELEMENT) {
                        // A missing jid attribute becomes an empty string rather than null.
                        val jid = parser.getAttributeValue("", ATTR_JID).orEmpty()
                        // Missing or non-numeric offsets fall back to 0. For example, begin="abc"
                        // gives 0 and length="5" gives 5.
                        val begin = parser.getAttributeValue("", ATTR_BEGIN)?.toIntOrNull() ?: 0
                        val length = parser.getAttributeValue("", ATTR_LENGTH)?.toIntOrNull() ?: 0
                        mentions.add(
                            MentionExtension.MentionDto(
                                jid = jid,
                                begin = begin,
                                length = length
                            )
                        )
                    }
                }

                // The enclosing "mentions" element ends the list
                XmlPullParser.Event.END_ELEMENT -> {
                    if (parser.name == "mentions") {
                        return MentionExtension(mentions)
                    }
                }

                else -> Unit
            }
        }
        // Reached only when the depth drops below initialDepth before the closing "mentions" tag
        // is seen. The entries collected so far are still returned.
        return MentionExtension(mentions)
    }
}
