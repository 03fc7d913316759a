/*
 * Turns the child element of a channel-create reply into a GroupMmsChannelCreateIQResult. parse
 * reads the channel, name, privacy and description attributes from the current start tag, with a
 * missing attribute becoming an empty string. It then walks the children, using parseText to
 * append the text of every phone, jid or group element to a single participant list, and returns
 * the result when it meets the closing info tag. A null parser, or a loop that ends without
 * reaching that tag, yields the shared EMPTY result.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.groupmms

import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.IQProvider
import org.jivesoftware.smack.xml.XmlPullParser

internal class GroupMmsChannelCreateIQProvider : IQProvider<GroupMmsChannelCreateIQResult>() {

    companion object {
        // Reads the text content directly following the current start tag.
        fun parseText(parser: XmlPullParser, initialDepth: Int): String {
            // Consumes exactly one event. For an empty element like <jid/> that event is the end
            // tag, so "" is returned.
            var term = ""

            // In the calls shown, initialDepth is the parser's own current depth, so this check
            // always passes.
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
    ): GroupMmsChannelCreateIQResult {
        parser?.let {
            val channel = parser.getAttributeValue("", "channel") ?: ""
            val name = parser.getAttributeValue("", "name") ?: ""
            val privacy = parser.getAttributeValue("", "privacy") ?: ""
            val description = parser.getAttributeValue("", "description") ?: ""
            val participantJids = mutableListOf<String>()

            loop@ while (parser.depth >= initialDepth) {
                when (parser.next()) {
                    XmlPullParser.Event.START_ELEMENT -> {
                        // All three child names feed one list, so phones, jids and groups are
                        // mixed in document order. Any other child is skipped.
                        when (parser.name) {
                            "phone", "jid", "group" -> participantJids += parseText(parser, parser.depth)
                        }
                    }
                    // Only the closing info tag returns. Ends of the phone, jid or group children
                    // fall through.
                    XmlPullParser.Event.END_ELEMENT -> if (parser.name == GroupMmsChannelCreateIQResult.ELEMENT) {
                        return GroupMmsChannelCreateIQResult(
                            channel = channel,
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
        // Reached for a null parser or when the depth loop exits first.
        return GroupMmsChannelCreateIQResult.EMPTY
    }
}
