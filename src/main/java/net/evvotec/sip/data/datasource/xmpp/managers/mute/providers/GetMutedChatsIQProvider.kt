/*
 * Parses the payload of a muted-chats result into a GetMutedChatsIQResult that holds the text of
 * every "jid" element at any depth below the start. Parsing stops at the end tag at initialDepth,
 * which closes the element.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.mute.providers

import net.evvotec.sip.data.datasource.xmpp.managers.mute.elements.GetMutedChatsIQResult
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.IQProvider
import org.jivesoftware.smack.xml.XmlPullParser

class GetMutedChatsIQProvider : IQProvider<GetMutedChatsIQResult>() {
    override fun parse(
        parser: XmlPullParser?,
        initialDepth: Int,
        xmlEnvironment: XmlEnvironment?
    ): GetMutedChatsIQResult {
        if (parser != null) {
            val jids = arrayListOf<String>()
            var eventType: XmlPullParser.Event
            while (parser.depth >= initialDepth) {
                eventType = parser.next()
                when (eventType) {
                    XmlPullParser.Event.START_ELEMENT -> {
                        val name = parser.name
                        if (name == "jid") {
                            // nextText consumes the jid's text and its end tag, so the next loop
                            // pass resumes after that element.
                            val jid = parser.nextText()
                            jids.add(jid)
                        }
                    }
                    XmlPullParser.Event.END_ELEMENT -> {
                        if (parser.depth == initialDepth) {
                            return GetMutedChatsIQResult(jids)
                        }
                    }
                    else -> {}
                }
            }
        }

        // Reached when the parser is null, giving an empty list of jids.
        return GetMutedChatsIQResult(emptyList())
    }
}
