/*
 * Builds a get IQ that asks for recent entries of a given kind. The child element carries a type
 * attribute, then any custom attributes, then one jid child per entry. With a null or empty jid
 * collection the element is written self-closing. create is the checked factory: it rejects an
 * empty collection but accepts null.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.recent.elements

import org.jivesoftware.smack.packet.IQ

class RecentRequestIQ(
    type: RecentRequestType,
    private val customAttributes: Map<String, String> = emptyMap(),
    private val jids: Collection<String>? = emptyList()
) : IQ(ELEMENT, NAMESPACE) {

    private val recentRequestType = type

    init {
        // The request is always sent as a get, set once at construction.
        this.type = Type.get
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.attribute(ATTR_TYPE, recentRequestType.value)
        // Custom attributes are written after type, in the map's iteration order.
        customAttributes.forEach { (name, value) -> xml.attribute(name, value) }
        if (jids.isNullOrEmpty()) {
            xml.setEmptyElement()
        } else {
            // For example, BY_DEMAND with ["a@x"] gives type='by_demand' and then <jid>a@x</jid>
            // inside the element.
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
        GROUPS("groups"),
        BUSINESS_RECENT("business_recent")
    }

    companion object {
        const val ELEMENT = "recent_request"
        const val NAMESPACE = "ips:xmpp:recent:2"
        private const val INCLUDE_GROUP_MMS = "include_group_mms"
        private const val ATTR_TYPE = "type"
        private const val TAG_JID = "jid"

        fun create(
            type: RecentRequestType,
            customAttributes: Map<String, String>,
            payload: Collection<String>?
        ): RecentRequestIQ {
            // Only a non-null empty collection throws. Null passes and yields an element without
            // jid children, the same as the constructor's empty default.
            if (payload?.isEmpty() == true) {
                throw IllegalArgumentException("jids shouldn't be empty for recent request with type:${type.value}")
            }
            return RecentRequestIQ(type, customAttributes, payload)
        }
    }
}
