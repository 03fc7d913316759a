/*
 * Parses a hide element into a HideChatIQ or an UnhideChatIQ, chosen by the text of its command
 * child, carrying the text of every jid child in order. The choice waits for the element's own end
 * tag, so command may come before or after the jids.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.hidechats.providers

import java.util.LinkedList

import net.evvotec.sip.data.datasource.xmpp.managers.hidechats.iq.HideChatBaseIQ
import net.evvotec.sip.data.datasource.xmpp.managers.hidechats.iq.HideChatIQ
import net.evvotec.sip.data.datasource.xmpp.managers.hidechats.iq.UnhideChatIQ

import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.IQProvider
import org.jivesoftware.smack.xml.XmlPullParser
import org.jivesoftware.smack.xml.XmlPullParserException

internal class HideChatIQProvider: IQProvider<HideChatBaseIQ>() {
    override fun parse(parser: XmlPullParser?, depth: Int, environment: XmlEnvironment?): HideChatBaseIQ {
        var chatJids = LinkedList<String>()
        // Starts empty so that an absent command matches neither branch below. If command repeats,
        // the last value wins.
        var command = ""
        while (parser != null && parser.depth >= depth) {
            when (parser.next()) {
                XmlPullParser.Event.START_ELEMENT -> {
                    // Names are matched at any depth inside the element, so a jid or command
                    // nested in another child is still read. Other names are skipped.
                    when (parser.name) {
                         "jid" -> chatJids.add(parser.nextText())
                        "command" -> command = parser.nextText()
                    }
                }

                XmlPullParser.Event.END_ELEMENT -> {
                    if (parser.depth == depth) {
                        // A missing or unknown command fails at the element's end
                        when (command) {
                            "hide_chat" -> return HideChatIQ(ArrayList(chatJids))
                            "unhide_chat" -> return UnhideChatIQ(ArrayList(chatJids))
                            else -> throw XmlPullParserException("Can't parse hide element")
                        }
                    }
                }

                else -> {}
            }
        }

        // Reached when the parser is null.
        throw XmlPullParserException("Can't parse hide element")
    }

}
