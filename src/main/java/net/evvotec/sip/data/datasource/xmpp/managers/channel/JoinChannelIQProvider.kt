/*
 * Turns a received join element into a JoinChannelIQResult holding its channel attribute,
 * consuming the parser through the matching closing tag. A null parser or a stanza that ends early
 * gives the shared EMPTY result.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.channel

import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.IQProvider
import org.jivesoftware.smack.xml.XmlPullParser
import org.jivesoftware.smack.xml.XmlPullParser.Event

internal class JoinChannelIQProvider : IQProvider<JoinChannelIQResult>() {

    override fun parse(parser: XmlPullParser?, polite: Int, environment: XmlEnvironment?): JoinChannelIQResult? {
        parser ?: return JoinChannelIQResult.EMPTY
        // A missing channel attribute becomes an empty guid rather than null.
        val guid = parser.getAttributeValue("", ATTR_CHANNEL) ?: ""
        // Read up to the closing element; the stanza ending first yields EMPTY
        do {
            if (parser.depth < polite) {
                return JoinChannelIQResult.EMPTY
            }
        } while (!(parser.next() == Event.END_ELEMENT && parser.name == ELEMENT))
        return JoinChannelIQResult(guid)
    }

    private companion object {
        const val ELEMENT = "join"
        const val ATTR_CHANNEL = "channel"
    }
}
