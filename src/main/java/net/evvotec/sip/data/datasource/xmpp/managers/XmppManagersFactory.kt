package net.evvotec.sip.data.datasource.xmpp.managers

import java.util.WeakHashMap

import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.XMPPConnectionRegistry

/*
 * XMPP manager registration helper.
 * Registers listener to get connection instance, caches the manager instance.
 */
abstract class XmppManagersFactory<T : XmppManagerBase> {
    /**
     * Keys are held weakly, so an entry by itself does not keep a connection alive.
     */
    val managers = WeakHashMap<XMPPConnection, XmppManagerBase>()

    init {
        XMPPConnectionRegistry.addConnectionCreationListener(::getManager)
    }

    /**
     * Creates XMPP manager instance for the given connection.
     */
    abstract fun createManager(connection: XMPPConnection): XmppManagerBase

    @Suppress("UNCHECKED_CAST")
    fun getManager(connection: XMPPConnection): T {
        // There is one manager per connection, and repeated calls return the cached instance.
        return managers.getOrPut(connection) { createManager(connection) } as T
    }
}
