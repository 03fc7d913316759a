/*
 * Parses an incoming <leave> element into a ChannelLeaveIQResult. The channel id is read from the
 * start element's attribute before the parser advances, then events are consumed until the
 * matching end tag, which yields the result.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.channel

import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.IQProvider
import org.jivesoftware.smack.xml.XmlPullParser

internal class ChannelLeaveIQProvider : IQProvider<ChannelLeaveIQResult>() {
    override fun parse(parser: XmlPullParser?, initialDepth: Int, environment: XmlEnvironment?): ChannelLeaveIQResult {
        if (parser == null) {
            return ChannelLeaveIQResult.EMPTY
        }
        // Attributes can be read only while the parser is on the start tag, so this comes before
        // the loop; a missing attribute gives an empty id.
        var guid: String = parser.getAttributeValue("", "channel") ?: ""
        // Read up to the closing element; give up once the parser leaves the starting depth
        while (true) {
            if (parser.depth < initialDepth) {
                return ChannelLeaveIQResult.EMPTY
            }
            when (parser.next()) {
                XmlPullParser.Event.END_ELEMENT -> {
                    when (parser.name) {
                        ChannelLeaveIQResult.ELEMENT -> {
                            return ChannelLeaveIQResult(guid)
                        }
                    }
                }
                else -> {}
            }
        }
    }
}
