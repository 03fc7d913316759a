/*
 * Parses a channel search reply into a SearchForChannelsIQResult by walking the XML with nested
 * depth-bounded loops. The outer loop finds each info element, an inner loop collects its jid
 * children, and an innermost loop reads one jid's text. Each loop stops when the parser leaves its
 * own element, so an unexpected end falls back to the next outer level. Reaching the closing
 * search tag yields the collected channels with isFailed false, while dropping below the starting
 * depth first gives FAILED. Elements other than info and jid are skipped.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.channel

import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.IQProvider
import org.jivesoftware.smack.xml.XmlPullParser
import org.jivesoftware.smack.xml.XmlPullParser.Event

internal class SearchForChannelsIQProvider : IQProvider<SearchForChannelsIQResult>() {

    /**
     * For example, <search><info channel="g1" name="n"><jid>a@x</jid><jid/></info></search> gives
     * one channel with guid g1, name n, empty privacy and description, and participantJids ["a@x",
     * ""].
     */
    override fun parse(parser: XmlPullParser?, polite: Int, environment: XmlEnvironment?): SearchForChannelsIQResult? {
        parser ?: return SearchForChannelsIQResult.FAILED
        val channelsInfo = mutableListOf<ChannelInfoIQResult>()
        while (parser.depth >= polite) {
            when (parser.next()) {
                Event.START_ELEMENT -> {
                    when (parser.name) {
                        ELEMENT_INFO -> {
                            // Depth of the info start tag; the inner loop stops once the parser
                            // climbs out of this element.
                            val channelInfoDepth = parser.depth
                            // Missing attributes become empty strings, so every channel built has
                            // non-null text fields.
                            val guid = parser.getAttributeValue("", ATTR_GUID) ?: ""
                            val name = parser.getAttributeValue("", ATTR_NAME) ?: ""
                            val privacy = parser.getAttributeValue("", ATTR_PRIVACY) ?: ""
                            val description = parser.getAttributeValue("", ATTR_DESCRIPTION) ?: ""
                            val members = mutableListOf<String>()
                            // Yields the finished channel on the closing info tag, or null if the
                            // parser leaves the element some other way, in which case nothing is
                            // added to the list.
                            run {
                                while (parser.depth >= channelInfoDepth) {
                                    when (parser.next()) {
                                        Event.START_ELEMENT -> {
                                            when (parser.name) {
                                                ELEMENT_JID -> {
                                                    val jidDepth = parser.depth
                                                    // Takes the first text event inside the jid as its
                                                    // value; an empty jid element closes at the same
                                                    // depth and gives "". When text is found, the jid's
                                                    // own end tag is then read and ignored by the
                                                    // enclosing loop.
                                                    val jid = run {
                                                        while (parser.depth >= jidDepth) {
                                                            when (parser.next()) {
                                                                Event.TEXT_CHARACTERS -> {
                                                                    return@run parser.text
                                                                }
                                                                Event.END_ELEMENT -> {
                                                                    if (parser.depth == jidDepth) return@run ""
                                                                }
                                                                else -> {}
                                                            }
                                                        }
                                                        ""
                                                    }
                                                    members.add(jid)
                                                }
                                            }
                                        }
                                        Event.END_ELEMENT -> {
                                            when (parser.name) {
                                                ELEMENT_INFO -> {
                                                    return@run ChannelInfoIQResult(
                                                        guid = guid,
                                                        name = name,
                                                        description = description,
                                                        privacy = privacy,
                                                        participantJids = members
                                                    )
                                                }
                                            }
                                        }
                                        else -> {}
                                    }
                                }
                                return@run null
                            }?.let { channelsInfo.add(it) }
                        }
                    }
                }
                // Only the closing search tag ends the parse successfully; other end tags at this
                // level are passed over.
                Event.END_ELEMENT -> {
                    when (parser.name) {
                        ELEMENT_SEARCH -> {
                            return SearchForChannelsIQResult(
                                channelsInfo = channelsInfo,
                                isFailed = false
                            )
                        }
                    }
                }
                else -> {}
            }
        }
        // Depth fell below polite without the search end tag being seen.
        return SearchForChannelsIQResult.FAILED
    }

    private companion object {
        const val ELEMENT_SEARCH = "search"
        const val ELEMENT_INFO = "info"
        const val ELEMENT_JID = "jid"
        const val ATTR_GUID = "channel"
        const val ATTR_NAME = "name"
        const val ATTR_PRIVACY = "privacy"
        const val ATTR_DESCRIPTION = "description"
    }
}
