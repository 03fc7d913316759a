/*
 * Parses an incoming mute or unmute request into a MuteChatsIQ or UnmuteChatsIQ, carrying the text
 * of every "jid" element. The text of the "command" element chooses which of the two is returned.
 * Both element kinds are collected in one pass and in any order. The choice is made only at the
 * end tag at initialDepth, so the command may come after the jids. A null parser gives an empty
 * MuteChatsIQ.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.mute.providers

import net.evvotec.sip.data.datasource.xmpp.managers.mute.elements.MuteChatsBaseIQ
import net.evvotec.sip.data.datasource.xmpp.managers.mute.elements.MuteChatsIQ
import net.evvotec.sip.data.datasource.xmpp.managers.mute.elements.UnmuteChatsIQ
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.IQProvider
import org.jivesoftware.smack.xml.XmlPullParser

class MuteChatsIQProvider : IQProvider<MuteChatsBaseIQ>() {
    override fun parse(
        parser: XmlPullParser?,
        initialDepth: Int,
        xmlEnvironment: XmlEnvironment?
    ): MuteChatsBaseIQ {
        if (parser != null) {
            val jids = arrayListOf<String>()
            // Starts empty, so a request without a command element reaches the empty mute result
            // below.
            var command = ""
            var eventType: XmlPullParser.Event
            while (parser.depth >= initialDepth) {
                eventType = parser.next()
                when (eventType) {
                    XmlPullParser.Event.START_ELEMENT -> {
                        when (val name = parser.name) {
                            "jid" -> {
                                val jid = parser.nextText()
                                jids.add(jid)
                            }
                            "command" -> {
                                // If several command elements appear, the last one read wins.
                                command = parser.nextText()
                            }
                        }
                    }
                    XmlPullParser.Event.END_ELEMENT -> {
                        if (parser.depth == initialDepth) {
                            // Example: command "mute_chat" with jids "a" and "b" returns
                            // MuteChatsIQ holding ["a", "b"].
                            if (command == "mute_chat") {
                                return MuteChatsIQ(jids, false)
                            }

                            // Any other or missing command ends the call here with the empty mute
                            // result, dropping the jids already read.
                            if (command == "unmute_chat") {
                                return UnmuteChatsIQ(jids, false)
                            }
                            return MuteChatsIQ(emptyList(), false)
                        }
                    }
                    else -> {}
                }
            }
        }

        return MuteChatsIQ(emptyList(), false)
    }
}
