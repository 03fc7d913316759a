/*
 * Builds a set IQ addressed to the MCU domain that asks for a new channel to be created. Name,
 * description and privacy go out as attributes of a "create" element, and each participant becomes
 * a "jid" child element in list order.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.channel

import org.jivesoftware.smack.packet.IQ
import org.jxmpp.jid.DomainBareJid

internal class ChannelCreateIQ(
    mcuDomain: DomainBareJid,
    private val name: String,
    private val description: String,
    private val participantJids: List<String>,
    private val isPublic: Boolean
) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.set
        to = mcuDomain
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder =
        xml.apply {
            attribute(ATTR_NAME, name)
            attribute(ATTR_DESCRIPTION, description)
            // For example, isPublic true writes privacy="public" and false writes
            // privacy="private".
            attribute(ATTR_PRIVACY, if (isPublic) PRIVACY_PUBLIC else PRIVACY_PRIVATE)
            // Every attribute must be written before this call, because the jid children follow
            // the closed start tag.
            rightAngleBracket()
            // An empty participant list yields a create element with no children.
            participantJids.forEach { jid -> element(TAG_JID, jid) }
        }

    companion object {
        const val ELEMENT = "create"
        const val NAMESPACE = "ips:xmpp:channel:1"

        private const val TAG_JID = "jid"
        private const val ATTR_NAME = "name"
        private const val ATTR_DESCRIPTION = "description"
        private const val ATTR_PRIVACY = "privacy"

        private const val PRIVACY_PUBLIC = "public"
        private const val PRIVACY_PRIVATE = "private"
    }
}
