package net.evvotec.sip.data.datasource.xmpp.managers.rosterwindow.elements

import org.jivesoftware.smack.packet.IQ

/**
 * Custom xmpp IQ of type set that sends the roster window: a command, a timestamp
 * and one item per JID of [jidsList].
 */
internal class RosterWindowIQ(
    private val jidsList: Collection<String>,
    private val timestamp: Long = System.currentTimeMillis(),
) : IQ(ELEMENT, NAMESPACE) {

    /**
     * The roster window is always sent as a set request.
     */
    init {
        type = Type.set
    }

    override fun getIQChildElementBuilder(iqChildElementXmlStringBuilder: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        iqChildElementXmlStringBuilder
            .rightAngleBracket()
            .element("command", "set_roster_window")
            .element("timestamp", timestamp.toString())

        // Items follow the iteration order of jidsList; an empty collection sends only the command
        // and the timestamp.
        for (jid in jidsList) {
            iqChildElementXmlStringBuilder.element("item", jid)
        }
        return iqChildElementXmlStringBuilder
    }

    companion object {
        const val ELEMENT = "rw"
        const val NAMESPACE = "ips:xmpp:rw"
    }
}
