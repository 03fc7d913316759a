package net.evvotec.sip.data.datasource.xmpp.managers.recent.elements

import org.jivesoftware.smack.packet.IQ

class RecentRequestIQ private constructor(
    private val recentRequestType: RecentRequestType,
    private val includeGroupMms: Boolean,
    private val jids: Collection<String> = emptyList()
) : IQ(ELEMENT, NAMESPACE) {

    /**
     * Every instance is sent as a get IQ.
     */
    init {
        type = Type.get
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.attribute(ATTR_TYPE, recentRequestType.value)
        // Written as the text "true" or "false".
        xml.attribute(INCLUDE_GROUP_MMS, includeGroupMms.toString())
        if (recentRequestType == RecentRequestType.INITIAL_RECENT) {
            xml.setEmptyElement()
        } else {
            xml.rightAngleBracket()
            jids.forEach {
                xml.element(TAG_JID, it)
            }
        }
        return xml
    }

    enum class RecentRequestType(val value: String) {
        INITIAL_RECENT("initial_recent"),
        BY_DEMAND("by_demand"),
        GROUPS("groups")
    }

    companion object {
        const val ELEMENT = "recent_request"
        const val NAMESPACE = "ips:xmpp:recent:2"
        private const val INCLUDE_GROUP_MMS = "include_group_mms"
        private const val ATTR_TYPE = "type"
        private const val TAG_JID = "jid"

        fun create(
            type: RecentRequestType,
            includeGroupMms: Boolean,
            jids: Collection<String>
        ): RecentRequestIQ {
            // An empty collection is rejected for every type, INITIAL_RECENT included, even though
            // that type never writes its jids.
            if (jids.isEmpty()) {
                throw IllegalArgumentException("jids shouldn't be empty for recent request with type:${type.value}")
            }
            return RecentRequestIQ(type, includeGroupMms, jids)
        }
    }
}
