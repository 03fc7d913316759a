package net.evvotec.sip.data.datasource.xmpp.managers.markasunread

import net.evvotec.sip.data.datasource.xmpp.managers.XmppManagerBase
import net.evvotec.sip.data.datasource.xmpp.managers.XmppManagersFactory
import org.jivesoftware.smack.XMPPConnection

/**
 * Holds the listeners told when chats are marked or unmarked as unread.
 */
class MarkAsUnreadManager(connection: XMPPConnection) : XmppManagerBase(connection) {
    companion object {
        val factory = object : XmppManagersFactory<MarkAsUnreadManager>() {
            override fun createManager(connection: XMPPConnection): XmppManagerBase {
                return MarkAsUnreadManager(connection)
            }
        }
    }

    interface IMarkAsUnreadEventsListener {
        fun onMarkAsUnreadEvent(jids: Collection<String>, isMarked: Boolean)
    }

    val listeners = arrayListOf<IMarkAsUnreadEventsListener>()
}
