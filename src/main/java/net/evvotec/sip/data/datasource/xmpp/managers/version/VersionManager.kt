/*
 * Wraps an XMPP connection in the shared XmppManagerBase type. The companion serves as the
 * XmppManagersFactory for this manager, and each createManager call builds a new VersionManager
 * bound to the given connection.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.version

import androidx.compose.runtime.internal.StabilityInferred
import net.evvotec.sip.data.datasource.xmpp.managers.XmppManagerBase
import net.evvotec.sip.data.datasource.xmpp.managers.XmppManagersFactory
import org.jivesoftware.smack.XMPPConnection

@StabilityInferred(parameters = 0)
class VersionManager(
    connection: XMPPConnection
) : XmppManagerBase(connection) {
    companion object : XmppManagersFactory<VersionManager>() {
        override fun createManager(connection: XMPPConnection): XmppManagerBase {
            return VersionManager(connection)
        }
    }
}
