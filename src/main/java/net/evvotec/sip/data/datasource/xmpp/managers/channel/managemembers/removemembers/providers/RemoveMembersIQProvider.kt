/*
 * Reads a remove-members IQ child into a RemoveMembersResultIQ that holds the channel attribute
 * and the set of jid texts. Parsing starts on the opening element and reads channel there. It then
 * walks forward until remove closes at the starting depth. A null parser, or input that ends
 * earlier, yields RemoveMembersResultIQ.EMPTY.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.channel.managemembers.removemembers.providers

import net.evvotec.sip.data.datasource.xmpp.managers.channel.managemembers.removemembers.elements.RemoveMembersResultIQ
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.IQProvider
import org.jivesoftware.smack.xml.XmlPullParser

class RemoveMembersIQProvider : IQProvider<RemoveMembersResultIQ>() {
    override fun parse(
        parser: XmlPullParser?,
        initialDepth: Int,
        xmlEnvironment: XmlEnvironment?
    ): RemoveMembersResultIQ {
        if (parser == null) return RemoveMembersResultIQ.EMPTY


        var channel: String? = null
        // A set, so repeated JIDs collapse: <jid>a</jid><jid>a</jid><jid/> gives {"a", ""}.
        val members = mutableSetOf<String>()

        channel = parser.getAttributeValue("", "channel")

        while (parser.depth >= initialDepth) {
            when (parser.next()) {
                XmlPullParser.Event.START_ELEMENT -> {
                    when (parser.name) {
                        "jid" -> {
                            // Depth of this jid element; an END_ELEMENT at the same depth means it
                            // closed with no text, which leaves jid empty.
                            val depth = parser.depth
                            var jid = ""
                            // Only the first text node of the element is taken
                            while (parser.depth >= depth) {
                                val event = parser.next()
                                if (event == XmlPullParser.Event.TEXT_CHARACTERS) {
                                    jid = parser.text
                                    break
                                }
                                if (event == XmlPullParser.Event.END_ELEMENT && parser.depth == depth) {
                                    break
                                }
                            }
                            members.add(jid)
                        }
                    }
                }

                XmlPullParser.Event.END_ELEMENT -> {
                    // Only the closing remove at the starting depth ends parsing; a nested element
                    // of that name does not.
                    if (parser.depth == initialDepth && parser.name == "remove") {
                        return RemoveMembersResultIQ(channel!!, members)
                    }
                }
                else -> {}
            }
        }
        return RemoveMembersResultIQ.EMPTY
    }
}
