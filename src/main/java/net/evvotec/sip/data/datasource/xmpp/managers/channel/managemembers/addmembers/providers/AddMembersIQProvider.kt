/*
 * Parses a channel add reply into an AddMembersResultIQ. It reads the channel attribute from the
 * element the parser starts on, then collects the text of each jid child into an insertion-ordered
 * set until the matching closing add element.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.channel.managemembers.addmembers.providers

import net.evvotec.sip.data.datasource.xmpp.managers.channel.managemembers.addmembers.elements.AddMembersRequestIQ
import net.evvotec.sip.data.datasource.xmpp.managers.channel.managemembers.addmembers.elements.AddMembersResultIQ
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.IQProvider
import org.jivesoftware.smack.xml.XmlPullParser

public class AddMembersIQProvider : IQProvider<AddMembersResultIQ>() {
    override fun parse(parser: XmlPullParser?, initialDepth: Int, xmlEnvironment: XmlEnvironment?): AddMembersResultIQ {
        parser?.let {
            val channelJid = parser.getAttributeValue("", "channel")
            val participantJids = LinkedHashSet<String>()
            while (it.depth >= initialDepth) {
                val tag: XmlPullParser.Event = it.next()
                when (tag) {
                    XmlPullParser.Event.START_ELEMENT -> {
                        if (it.name == "jid") {
                            val participantDepth = it.depth
                            var participantIdText = ""
                            // Reads forward only to the first text inside the jid element or to
                            // its end tag, so an empty jid element adds an empty entry. When the
                            // loop stops at text, the jid end tag is left unread, and the outer
                            // loop ignores it because its depth is deeper than initialDepth.
                            while (it.depth >= participantDepth) {
                                val subTag = it.next()
                                if (subTag == XmlPullParser.Event.TEXT_CHARACTERS) {
                                    participantIdText = it.text
                                    break
                                }
                                if (subTag == XmlPullParser.Event.END_ELEMENT && it.depth == participantDepth) {
                                    break
                                }
                            }
                            // Duplicate JIDs collapse here, so <jid>a</jid><jid>a</jid> yields the
                            // single entry a.
                            participantJids.add(participantIdText)
                        }
                    }
                    XmlPullParser.Event.END_ELEMENT -> {
                        if (it.depth == initialDepth) {
                            if (it.name == AddMembersRequestIQ.CHILD_ELEMENT) {
                                // A reply without the channel attribute throws here.
                                return AddMembersResultIQ(channelJid!!, participantJids)
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
        return AddMembersResultIQ.EMPTY
    }
}
