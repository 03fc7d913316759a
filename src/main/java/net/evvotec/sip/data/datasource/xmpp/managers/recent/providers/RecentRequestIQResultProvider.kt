/*
 * Turns a recent-request IQ result into a RecentRequestIQResult by walking the XML event stream
 * once, from the IQ's opening tag to its matching closing tag. Child elements for four channel
 * kinds go through parseChannels, each with a ChannelsCreator lambda that picks the channel
 * subtype, while the activities element is parsed inline into Activity entries with an optional
 * LastMessage. Every nested loop records the depth of the element it entered and stops at the
 * END_ELEMENT of that same depth; falling below that depth without seeing it throws an
 * XmlPullParserException. Entries lacking a jid are logged and dropped without failing the whole
 * parse.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.recent.providers

import net.evvotec.sip.data.datasource.xmpp.managers.recent.elements.RecentRequestIQResult
import net.evvotec.sip.data.datasource.xmpp.utils.readTimestampMillis
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.IQProvider
import org.jivesoftware.smack.xml.XmlPullParser
import org.jivesoftware.smack.xml.XmlPullParser.Event.END_ELEMENT
import org.jivesoftware.smack.xml.XmlPullParser.Event.START_ELEMENT
import org.jivesoftware.smack.xml.XmlPullParserException

// Ignore extra xml elements and attributes
class RecentRequestIQResultProvider : IQProvider<RecentRequestIQResult>() {

    /**
     * Used only to log activities and channels that are dropped because their jid is missing or
     * empty.
     */
    private val logger by lazyLogger(
        AppSoftwareLevel.DataSource.Network.Protocol.XMPP,
        AppFeature.User.Messaging
    )

    @Suppress("LongMethod", "ComplexMethod")
    override fun parse(
        parser: XmlPullParser?,
        initialDepth: Int,
        xmlEnvironment: XmlEnvironment?
    ): RecentRequestIQResult {
        // One result object is filled in place; each list field is set when its element closes, so
        // a list element that appears twice leaves the later list.
        val iq = RecentRequestIQResult()

        parser?.let {
            while (true) {
                // Being above the IQ element's depth means its closing tag was never matched, so
                // the loop exits to the exception at the end instead of returning a partial
                // result.
                if (it.depth < initialDepth) {
                    break
                }
                val event = it.next()
                when (event) {
                    XmlPullParser.Event.START_ELEMENT -> {
                        when (it.name) {
                            "local_channel_descriptions" -> {
                                // The lambda is the ChannelsCreator for this list, so the shared
                                // loop in parseChannels builds LocalChannel objects here; the
                                // three cases below differ only in element name, target field and
                                // channel subtype.
                                iq.localChannels = parseChannels(it) { jid, name, description, privacy, hidden, members ->
                                    RecentRequestIQResult.LocalChannel(jid, name, description, privacy, hidden, members)
                                }
                            }
                            "federated_channels" -> {
                                iq.federatedChannels = parseChannels(it) { jid, name, description, privacy, hidden, members ->
                                    RecentRequestIQResult.FederatedChannel(jid, name, description, privacy, hidden, members)
                                }
                            }
                            "group_mms_channels" -> {
                                iq.groupMmsChannels = parseChannels(it) { jid, name, description, privacy, hidden, members ->
                                    RecentRequestIQResult.GroupMmsChannel(jid, name, description, privacy, hidden, members)
                                }
                            }
                            "company_sms_channels" -> {
                                iq.companySMSChannels = parseChannels(it) { jid, name, description, privacy, hidden, members ->
                                    RecentRequestIQResult.CompanySMSChannel(jid, name, description, privacy, hidden, members)
                                }
                            }
                            "activities" -> {
                                // depth is the activities element's own depth; its END_ELEMENT at
                                // that depth ends this block, while the closing tags of nested
                                // children are deeper and ignored here.
                                val depth = it.depth
                                val activities = ArrayList<RecentRequestIQResult.Activity>()
                                while (true) {
                                    if (it.depth < depth) {
                                        throw XmlPullParserException("Recent activities parsing error")
                                    }
                                    val activitiesEvent = it.next()
                                    when (activitiesEvent) {
                                        XmlPullParser.Event.START_ELEMENT -> {
                                            if (it.name == "activity") {
                                                var chatJid: String? = null
                                                // Without type or subtype attributes the activity
                                                // counts as a regular chat; unknown attributes are
                                                // skipped.
                                                var type = "chat"
                                                var subtype = "regular"
                                                for (index in 0 until it.attributeCount) {
                                                    when (it.getAttributeName(index)) {
                                                        "chat_jid" -> chatJid =
                                                            it.getAttributeValue(index)

                                                        "type" -> type = it.getAttributeValue(index)
                                                        "subtype" -> subtype =
                                                            it.getAttributeValue(index)
                                                    }
                                                }
                                                // An activity without chat_jid is logged and not
                                                // added; its children are then walked by the
                                                // surrounding loop, which reacts only to activity
                                                // starts and the activities closing tag, so they are
                                                // skipped.
                                                if (chatJid.isNullOrEmpty()) {
                                                    logger.logObject("Insufficient activity data. jid:$chatJid", null)
                                                } else {
                                                    // Defaults for absent children: zero timestamps and
                                                    // counts, no unread mark, empty edit text and no
                                                    // last-message fields.
                                                    var stanzaId: String? = null
                                                    var senderId: String? = null
                                                    var txt: String? = null
                                                    var editingText = ""
                                                    var lastMessageTs = 0L
                                                    var markedUnread = false
                                                    var markedUnreadValue = false
                                                    var chatMarker = 0L
                                                    var editingVersion = 0
                                                    var mentionTs = 0L
                                                    var unread = 0
                                                    // The depth of this activity element, matched below
                                                    // to find its closing tag.
                                                    val activityDepth = it.depth
                                                    var last: RecentRequestIQResult.LastMessage? = null
                                                    while (true) {
                                                        if (it.depth < activityDepth) {
                                                            throw XmlPullParserException("Recent activity parsing error")
                                                        }
                                                        val innerEvent = it.next()
                                                        when (innerEvent) {
                                                            XmlPullParser.Event.START_ELEMENT -> {
                                                                // Each recognized child overwrites its variable, so
                                                                // a repeated child keeps only the last value; unread
                                                                // text that is not an integer becomes 0, and unknown
                                                                // children are ignored as their tags pass through
                                                                // this loop.
                                                                when (it.name) {
                                                                    "xmpp_stanza_id" -> stanzaId =
                                                                        it.nextText()
                                                                    "sender_id" -> senderId =
                                                                        it.nextText()
                                                                    "txt" -> txt =
                                                                        it.nextText()
                                                                    "editing" -> {
                                                                        // Only the first "version" attribute counts, none means 0
                                                                        editingVersion = 0
                                                                        for (index in 0 until it.attributeCount) {
                                                                            if (it.getAttributeName(index) == "version") {
                                                                                editingVersion =
                                                                                    it.getAttributeValue(
                                                                                        index
                                                                                    ).toIntOrNull() ?: 0
                                                                                break
                                                                            }
                                                                        }
                                                                        editingText =
                                                                            it.nextText()
                                                                    }
                                                                    "last_message_ts" -> {
                                                                        // A null from readTimestampMillis is stored as 0,
                                                                        // here and for chat_marker and mention_ts.
                                                                        lastMessageTs =
                                                                            it.readTimestampMillis() ?: 0L
                                                                    }
                                                                    "marked_unread" -> {
                                                                        // An empty element gives END_ELEMENT at once and
                                                                        // sets markedUnread, which goes into Activity, while
                                                                        // a text body goes through toBoolean into
                                                                        // markedUnreadValue, which goes into LastMessage. So
                                                                        // `<marked_unread/>` gives true and false, and
                                                                        // `<marked_unread>TRUE</marked_unread>` gives false
                                                                        // and true since toBoolean ignores case; in the text
                                                                        // case the closing tag is left for the next pass,
                                                                        // where its depth is deeper than activityDepth.
                                                                        when (it.next()) {
                                                                            XmlPullParser.Event.END_ELEMENT -> markedUnread =
                                                                                true
                                                                            XmlPullParser.Event.TEXT_CHARACTERS -> markedUnreadValue =
                                                                                it.text.toBoolean()
                                                                            else -> {}
                                                                        }
                                                                    }
                                                                    "chat_marker" -> {
                                                                        chatMarker =
                                                                            it.readTimestampMillis() ?: 0L
                                                                    }
                                                                    "unread" -> unread =
                                                                        it.nextText().toIntOrNull() ?: 0
                                                                    "mention_ts" -> {
                                                                        mentionTs =
                                                                            it.readTimestampMillis() ?: 0L
                                                                    }
                                                                    else -> {}
                                                                }
                                                            }
                                                            XmlPullParser.Event.END_ELEMENT -> {
                                                                if (it.depth == activityDepth) {
                                                                    // A LastMessage is attached only when stanza id and
                                                                    // sender id are non-empty and a txt element was
                                                                    // present, even an empty one; otherwise last stays
                                                                    // null and the Activity is still added.
                                                                    if (!stanzaId.isNullOrEmpty() && !senderId.isNullOrEmpty() && txt != null) {
                                                                        val lastMessage = RecentRequestIQResult.LastMessage(
                                                                            senderId,
                                                                            stanzaId,
                                                                            txt,
                                                                            lastMessageTs,
                                                                            markedUnreadValue,
                                                                            editingText,
                                                                            editingVersion
                                                                        )
                                                                        last = lastMessage
                                                                    }
                                                                    // Example: `<activity chat_jid="a@x"
                                                                    // type="group"><unread>3</unread></activity>`
                                                                    // arrives here with no txt and yields
                                                                    // Activity("group", "regular", "a@x", 3, false, 0,
                                                                    // 0, null).
                                                                    activities.add(
                                                                        RecentRequestIQResult.Activity(
                                                                            type,
                                                                            subtype,
                                                                            chatJid,
                                                                            unread,
                                                                            markedUnread,
                                                                            chatMarker,
                                                                            mentionTs,
                                                                            last
                                                                        )
                                                                    )
                                                                    // Control returns to the activities loop with the
                                                                    // parser on this activity's closing tag.
                                                                    break
                                                                }
                                                            }
                                                            else -> {}
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        XmlPullParser.Event.END_ELEMENT -> {
                                            if (it.depth == depth) {
                                                // An empty activities element reaches this at once
                                                // and sets an empty list.
                                                iq.activities = activities
                                                break
                                            }
                                        }
                                        else -> {}
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                    XmlPullParser.Event.END_ELEMENT -> {
                        // The only successful exit: the IQ element's own closing tag.
                        if (it.depth == initialDepth) {
                            return iq
                        }
                    }
                    else -> {}
                }
            }
        }
        // Reached when the parser is null or the loop left the IQ element without seeing its
        // closing tag.
        throw XmlPullParserException("Recent response parsing error")
    }

    /**
     * Reads the list element the parser is positioned on, whose START_ELEMENT depth becomes
     * channelsElementDepth, and returns one Channel per channel_description that has a room, in
     * document order, built by creator. Other children of the list are ignored, and the method
     * returns with the parser on the list's closing tag.
     */
    @Suppress("NestedBlockDepth", "LongMethod", "ComplexMethod")
    private fun <Channel : RecentRequestIQResult.Channel> parseChannels(
        parser: XmlPullParser,
        creator: ChannelsCreator<Channel>
    ): ArrayList<Channel> {
        val channelsElementDepth = parser.depth
        val channels = arrayListOf<Channel>()
        while (true) {
            if (parser.depth < channelsElementDepth) {
                throw XmlPullParserException("Recent channels parsing error")
            }
            val channelsEvent = parser.next()
            if (channelsEvent == START_ELEMENT) {
                if (parser.name == "channel_description") {
                    // Defaults used when a child is missing: empty name and description, privacy
                    // "private", not hidden and no members.
                    val elementDepth = parser.depth
                    var room: String? = null
                    var name = ""
                    var description = ""
                    var privacy = "private"
                    var hidden = false
                    var members: Collection<String> = emptyList()
                    while (true) {
                        if (parser.depth < elementDepth) {
                            throw XmlPullParserException("Recent channel parsing error")
                        }
                        when (parser.next()) {
                            START_ELEMENT -> {
                                // hidden is true only for the text "true" in any case; a repeated
                                // child keeps its last value and unknown children are passed over.
                                when (parser.name) {
                                    "room" -> room = parser.nextText()
                                    "name" -> name = parser.nextText()
                                    "description" -> description = parser.nextText()
                                    "privacy" -> privacy = parser.nextText()
                                    "hidden" -> hidden = parser.nextText().toBoolean()
                                    "members" -> {
                                        // members is replaced when its closing tag is reached; a
                                        // member with blank text is dropped, so `<member>
                                        // </member>` adds nothing, and children other than member
                                        // are passed over.
                                        val memberElementsDepth = parser.depth
                                        val channelMembers = arrayListOf<String>()
                                        while (true) {
                                            if (parser.depth < memberElementsDepth) {
                                                throw XmlPullParserException("Recent channel members parsing error")
                                            }
                                            val memberEvent = parser.next()
                                            if (memberEvent == START_ELEMENT && parser.name == "member") {
                                                parser.nextText().takeIf { it.isNotBlank() }?.let {
                                                    channelMembers.add(it)
                                                }
                                            } else if (memberEvent == END_ELEMENT) {
                                                if (parser.depth == memberElementsDepth) {
                                                    members = channelMembers
                                                    break
                                                }
                                            }
                                        }
                                    }
                                    else -> {}
                                }
                            }
                            END_ELEMENT -> {
                                if (parser.depth == elementDepth) {
                                    break
                                }
                            }
                            else -> {}
                        }
                    }
                    // A channel without a non-blank room is logged and skipped instead of failing
                    // the list.
                    if (room.isNullOrBlank()) {
                        logger.logObject("Insufficient channel data. jid:$room", null)
                    } else {
                        channels.add(
                            creator.create(
                                room,
                                name,
                                description,
                                privacy,
                                hidden,
                                members
                            )
                        )
                    }
                }
            } else if (channelsEvent == END_ELEMENT) {
                // The list ends at the closing tag at its own depth; closing tags of nested
                // elements are deeper.
                if (parser.depth == channelsElementDepth) {
                    break
                }
            }
        }
        return channels
    }

    /**
     * Factory passed by parse for each channel kind; as a fun interface it accepts the lambdas at
     * the call sites, and the out variance fits its use as a pure producer of Channel.
     */
    fun interface ChannelsCreator<out Channel> {
        fun create(
            jid: String,
            name: String,
            description: String,
            privacy: String,
            hidden: Boolean,
            members: Collection<String>
        ): Channel
    }
}
