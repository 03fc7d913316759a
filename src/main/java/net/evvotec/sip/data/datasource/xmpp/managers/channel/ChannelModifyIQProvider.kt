/*
 * Parses an incoming <modify> element into a ChannelModifyIQResult that holds the channel id, name
 * and description. All three come from attributes of the start element. The parser then advances
 * to the closing <modify> tag, where the result is built; any children inside are skipped.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.channel

import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.IQProvider
import org.jivesoftware.smack.xml.XmlPullParser

internal class ChannelModifyIQProvider : IQProvider<ChannelModifyIQResult>() {
    override fun parse(parser: XmlPullParser?, initialDepth: Int, environment: XmlEnvironment?): ChannelModifyIQResult {
        if (parser == null) {
            return ChannelModifyIQResult.EMPTY
        }

        // Attributes can be read only while the parser is on the start tag, so all three are
        // captured before the loop; each missing one becomes an empty string.
        var guid: String = parser.getAttributeValue("", "channel") ?: ""
        var name: String = parser.getAttributeValue("", "name") ?: ""
        var description: String = parser.getAttributeValue("", "description") ?: ""

        // Read up to the closing element; give up once the parser leaves the starting depth
        while (true) {
            if (parser.depth < initialDepth) {
                return ChannelModifyIQResult.EMPTY
            }

            when (parser.next()) {
                XmlPullParser.Event.END_ELEMENT -> {
                    when (parser.name) {
                        ChannelModifyIQResult.ELEMENT -> {
                            return ChannelModifyIQResult(
                                name = name,
                                description = description,
                                guid = guid
                            )
                        }
                    }
                }
                else -> {}
            }
        }
    }
}
