/*
 * Turns a hidden_chats IQ child element into a GetHiddenChatListIQResult by reading parser events
 * until that element closes, collecting the text of every jid element inside it in document order.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.hidechats.providers

import java.util.LinkedList

import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.IQProvider
import org.jivesoftware.smack.xml.XmlPullParser
import org.jivesoftware.smack.xml.XmlPullParserException

class GetHiddenChatListIQProvider : IQProvider<GetHiddenChatListIQResult>() {
    override fun parse(parser: XmlPullParser?, depth: Int, environment: XmlEnvironment?): GetHiddenChatListIQResult {
        var chatJids = LinkedList<String>()
        while (parser != null && parser.depth >= depth) {
            when (parser.next()) {
                XmlPullParser.Event.START_ELEMENT -> {
                    if (parser.name == "jid") {
                        chatJids.add(parser.nextText())
                    }
                }

                XmlPullParser.Event.END_ELEMENT -> {
                    // Only the end tag at the starting depth closes the element. End tags of
                    // deeper elements are passed over, and nextText has already consumed each
                    // jid's own end tag.
                    if (parser.depth == depth) {
                        return GetHiddenChatListIQResult(ArrayList(chatJids))
                    }
                }

                else -> {}
            }
        }

        // Reached only when no parser was supplied, because the loop otherwise returns at the
        // element's end tag.
        throw XmlPullParserException("Can't parse hidden_chats element")
    }
}
