/*
 * Parses an IQ result whose payload is a series of message stanzas into a GetChangesResultIQ that
 * holds them in document order. The parser moves forward one event at a time. Each message start
 * tag the loop meets goes to Smack's message parser, and the loop ends at the end tag that closes
 * the IQ child element.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.editing.providers

import net.evvotec.sip.data.datasource.xmpp.managers.editing.elements.GetChangesResultIQ
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.IQProvider
import org.jivesoftware.smack.util.PacketParserUtils
import org.jivesoftware.smack.xml.XmlPullParser

class GetChangesIQProvider : IQProvider<GetChangesResultIQ>() {
    override fun parse(
        parser: XmlPullParser,
        initialDepth: Int,
        environment: XmlEnvironment?
    ): GetChangesResultIQ {
        val messageList = mutableListOf<Message>()

        // PacketParserUtils.parseMessage consumes the whole message subtree, so the end tags
        // inside a message never reach this loop. Only the end tag back at initialDepth stops it,
        // and a payload with no messages gives an empty list.
        while (true) {
            val eventType = parser.next()
            when (eventType) {
                XmlPullParser.Event.START_ELEMENT -> {
                    val name = parser.name
                    if (name == "message") {
                        messageList.add(PacketParserUtils.parseMessage(parser, XmlEnvironment.EMPTY))
                    }
                }

                XmlPullParser.Event.END_ELEMENT -> {
                    if (parser.depth == initialDepth) {
                        return GetChangesResultIQ(messageList)
                    }
                }

                else -> {}
            }
        }
    }
}
