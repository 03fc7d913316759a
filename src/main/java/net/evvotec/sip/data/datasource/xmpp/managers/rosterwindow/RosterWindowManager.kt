/*
 * Sends roster window IQs over one Smack connection, and the companion factory creates an instance
 * for a given connection. sendRosterWindowIq adds the user's own bare JID to the requested set
 * whenever the connection knows it, then sends a RosterWindowIQ built from that set.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.rosterwindow

import net.evvotec.sip.data.datasource.xmpp.managers.XmppManagerBase
import net.evvotec.sip.data.datasource.xmpp.managers.XmppManagersFactory
import net.evvotec.sip.data.datasource.xmpp.managers.rosterwindow.elements.RosterWindowIQ
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger
import org.jivesoftware.smack.XMPPConnection

class RosterWindowManager(connection: XMPPConnection) : XmppManagerBase(connection) {

    override val logger: ILogger by lazyLogger(
        AppSoftwareLevel.DataSource.Network.Protocol.XMPP,
        AppFeature.User.Contacts.Presence
    )

    /**
     * Returns false without sending when the connection is not connected. Otherwise it returns
     * true right after handing the IQ to sendStanza, without waiting for any answer.
     */
    fun sendRosterWindowIq(jids: Set<String>): Boolean {
        // A null connection counts as not connected, which makes RosterWindowHolder keep its last
        // roster and send again next time.
        if (connection()?.isConnected != true) {
            return false
        }

        val selfBare = connection()?.user?.asEntityBareJidString()
        val roster: Set<String> = if (selfBare != null) {
            // The copy keeps the caller's order and puts the own JID last. For {a, b} and user
            // me@x, the set sent is {a, b, me@x}, and the own JID is added only once if it is
            // already present.
            LinkedHashSet<String>(jids.size + 1).apply {
                addAll(jids)
                add(selfBare)
            }
        } else {
            // When the connection has no user yet, the caller's set is sent as it is.
            jids
        }

        val iq = RosterWindowIQ(roster)
        connection()?.sendStanza(iq)
        logger.logDebug("[Roster window updated to ${roster.size}: $roster]")
        return true
    }

    companion object {

        @JvmField
        val factory: XmppManagersFactory<RosterWindowManager>
        = object : XmppManagersFactory<RosterWindowManager>() {
            // Each call builds a new manager bound to the given connection.
            override fun createManager(connection: XMPPConnection) = RosterWindowManager(connection)
        }
    }
}
