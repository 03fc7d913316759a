/*
 * Parses an "info" IQ reply into a ChannelInfoIQResult holding the channel id, name, description,
 * privacy and participants. Attributes are read from the start tag, and each defaults to an empty
 * string when it is absent. The loop then walks the child elements, collects the text of every
 * jid, group and phone element in document order, and returns at the end tag named info. readText
 * supplies each participant string.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.channel

import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.IQProvider
import org.jivesoftware.smack.xml.XmlPullParser

internal class ChannelInfoIQProvider : IQProvider<ChannelInfoIQResult>() {
    override fun parse(parser: XmlPullParser?, initialDepth: Int, xmlEnvironment: XmlEnvironment?): ChannelInfoIQResult {
        return parser?.run {
            val guid = getAttributeValue("", ATTR_CHANNEL) ?: ""
            val name = getAttributeValue("", ATTR_NAME) ?: ""
            val privacy = getAttributeValue("", ATTR_PRIVACY) ?: ""
            val description = getAttributeValue("", ATTR_DESCRIPTION) ?: ""
            val participants = mutableListOf<String>()
            while (depth >= initialDepth) {
                val eventType = parser.next()
                if (eventType == XmlPullParser.Event.START_ELEMENT) {
                    when (parser.name) {
                        // All three tag kinds go into one list, so the result does not record
                        // which kind each entry was.
                        TAG_JID, TAG_GROUP, TAG_PHONE -> {
                            // Passing the current depth means readText's depth check always
                            // passes, so it advances exactly one event.
                            val jid = readText(parser, parser.depth)
                            participants.add(jid)
                        }
                    }
                } else if (eventType == XmlPullParser.Event.END_ELEMENT && parser.name == ELEMENT) {
                    return ChannelInfoIQResult(
                        guid,
                        name,
                        description,
                        privacy,
                        participants
                    )
                }
            }
            // Returned if depth drops below initialDepth before the closing info tag.
            return ChannelInfoIQResult.EMPTY
        } ?: ChannelInfoIQResult.EMPTY
    }

    companion object {
        private const val ELEMENT = "info"

        private const val TAG_JID = "jid"
        private const val TAG_GROUP = "group"
        private const val TAG_PHONE = "phone"

        private const val ATTR_CHANNEL = "channel"
        private const val ATTR_NAME = "name"
        private const val ATTR_PRIVACY = "privacy"
        private const val ATTR_DESCRIPTION = "description"

        /**
         * Returns the text only when the very next event is text. For example, <jid>a@b</jid>
         * gives "a@b", while an empty <jid/> gives an empty string.
         */
        fun readText(parser: XmlPullParser, initialDepth: Int): String {
            var result: String = ""
            if (parser.depth >= initialDepth) {
                val eventType = parser.next()
                if (eventType == XmlPullParser.Event.TEXT_CHARACTERS) {
                    result = parser.text
                }
            }
            return result
        }
    }
}
