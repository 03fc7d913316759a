/*
 * Parses an info reply into a GroupMmsInfoIQResult. The channel attribute goes into guid, and
 * name, privacy and description are taken as given, each defaulting to an empty string. Child
 * elements named phone, jid or group each add their text, read by parseText, to one participant
 * list in document order. The closing info tag returns the filled result. A null parser, or
 * leaving the starting depth first, returns EMPTY.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.groupmms

import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.IQProvider
import org.jivesoftware.smack.xml.XmlPullParser

internal class GroupMmsInfoIQProvider : IQProvider<GroupMmsInfoIQResult>() {

    companion object {
        // Reads the text content directly following the current start tag.
        fun parseText(parser: XmlPullParser, initialDepth: Int): String {
            // Advances one event only. Non-text content such as an immediate end tag leaves the
            // result as "".
            var term = ""

            if (parser.depth >= initialDepth) {
                val type = parser.next()
                if (type == XmlPullParser.Event.TEXT_CHARACTERS) {
                    term = parser.text
                }
            }
            return term
        }
    }

    override fun parse(
        parser: XmlPullParser?,
        initialDepth: Int,
        xmlEnvironment: XmlEnvironment?
    ): GroupMmsInfoIQResult {
        parser?.let {
            val channel = parser.getAttributeValue("", "channel") ?: ""
            val name = parser.getAttributeValue("", "name") ?: ""
            val privacy = parser.getAttributeValue("", "privacy") ?: ""
            val description = parser.getAttributeValue("", "description") ?: ""
            val participantJids = mutableListOf<String>()

            loop@ while (parser.depth >= initialDepth) {
                when (parser.next()) {
                    XmlPullParser.Event.START_ELEMENT -> {
                        when (parser.name) {
                            "phone", "jid", "group" -> participantJids += parseText(parser, parser.depth)
                        }
                    }
                    // The closing tag is matched by the literal "info"; nested end tags are
                    // ignored.
                    XmlPullParser.Event.END_ELEMENT -> if (parser.name == "info") {
                        return GroupMmsInfoIQResult(
                            guid = channel,
                            name = name,
                            description = description,
                            privacy = privacy,
                            participantJids = participantJids
                        )
                    }
                    else -> {}
                }
            }
        }
        // Reached for a null parser or when the depth loop exits without a closing info tag.
        return GroupMmsInfoIQResult.EMPTY
    }
}
