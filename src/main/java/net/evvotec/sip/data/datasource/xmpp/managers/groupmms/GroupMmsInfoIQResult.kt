/*
 * Result IQ describing a channel: its id, privacy, name and description go out as attributes on
 * the info element, followed by one jid child per participant. The type is fixed to result when
 * the object is built.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.groupmms

import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment

data class GroupMmsInfoIQResult(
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
        xml.apply {
            attribute("channel", guid)
            attribute("privacy", privacy)
            attribute("name", name)
            attribute("description", description)
            // Closes the opening tag, so all attributes must be written above this call; the jid
            // children come after it, and an empty participant list leaves the element with no
            // children.
            rightAngleBracket()
            participantJids.forEach { jid ->
                element("jid", jid)
            }
        }
        return xml
    }

    companion object {
        const val NAMESPACE = "ips:xmpp:channel:1"
        const val ELEMENT = "info"

        const val CHANNEL_PRIVACY_GROUP_MMS = "group_mms"

        internal val EMPTY = GroupMmsInfoIQResult("", "", "", "")
    }
}
