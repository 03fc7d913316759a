/*
 * Holds a channel reply, made up of the channel id, name, description, privacy and participant
 * ids, as a result-type IQ with an <info> child in the ips:xmpp:group_mms:1 namespace. It can
 * write itself back out with one <jid> child per participant.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.groupmms

import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment

internal data class GroupMmsChannelCreateIQResult(
    var channel: String,
    val name: String,
    val description: String,
    val privacy: String,
    val participantJids: List<String> = emptyList()
) : IQ(ELEMENT, "ips:xmpp:group_mms:1") {

    companion object {
        const val ELEMENT = "info"

        /**
         * As a data class, equality compares only the five constructor fields, so any result with
         * all-empty values equals EMPTY.
         */
        internal val EMPTY = GroupMmsChannelCreateIQResult(
            channel = "",
            name = "",
            description = "",
            privacy = "",
            participantJids = listOf(),
        )
    }

    init {
        type = Type.result
    }

    override fun toXML(): CharSequence = toXML(XmlEnvironment.EMPTY)

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.attribute("channel", channel)
        xml.attribute("privacy", privacy)
        xml.attribute("name", name)
        xml.attribute("description", description)
        xml.rightAngleBracket()

        // Every participant is written as <jid>, even when it was parsed from a phone or group
        // element.
        participantJids.forEach { jid ->
            xml.element("jid", jid)
        }

        return xml
    }
}
