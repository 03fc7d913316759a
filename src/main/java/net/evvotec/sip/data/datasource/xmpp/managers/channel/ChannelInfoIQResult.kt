/*
 * Models the reply to a channel-info request as a result IQ that carries a channel's id, name,
 * description, privacy and member JIDs. Serializing writes the four strings as attributes on the
 * <info> element in the channel namespace, closes the start tag, then appends one <jid> child per
 * participant, in list order.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.channel

import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment

data class ChannelInfoIQResult(
    var guid: String,
    val name: String,
    val description: String,
    val privacy: String,
    val participantJids: List<String> = emptyList()
) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.result
    }

    override fun toXML(): CharSequence {
        return toXML(XmlEnvironment.EMPTY)
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.attribute("channel", guid)
        xml.attribute("privacy", privacy)
        xml.attribute("name", name)
        xml.attribute("description", description)
        // All attributes must be written before this call, since it closes the start tag and only
        // children can follow.
        xml.rightAngleBracket()
        participantJids.forEach { jid ->
            xml.element("jid", jid)
        }
        return xml
    }

    @Suppress("unused")
    data class Participant(
        val jid: String
    )

    companion object {
        const val ELEMENT = "info"
        const val NAMESPACE = "ips:xmpp:channel:1"

        const val CHANNEL_PRIVACY_PUBLIC = "public"
        const val CHANNEL_PRIVACY_PRIVATE = "private"
        const val CHANNEL_PRIVACY_COMPANY_NUMBER = "company_number"

        val EMPTY = ChannelInfoIQResult("", "", "", "")
    }
}
