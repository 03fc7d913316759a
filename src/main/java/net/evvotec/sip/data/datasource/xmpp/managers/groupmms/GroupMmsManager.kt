/*
 * Creates a manager for each connection and registers the parsers that turn incoming info elements
 * into objects. The checks against ProviderManager come first because its registry is shared by
 * every connection, so a second manager does not register the same pair again.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.groupmms

import net.evvotec.sip.data.datasource.xmpp.managers.XmppManagerBase
import net.evvotec.sip.data.datasource.xmpp.managers.XmppManagersFactory
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.provider.ProviderManager

internal class GroupMmsManager(connection: XMPPConnection) : XmppManagerBase(connection) {

    companion object {
        val factory = object : XmppManagersFactory<GroupMmsManager>() {
            override fun createManager(connection: XMPPConnection): GroupMmsManager {
                return GroupMmsManager(connection).apply {
                    // Providers are keyed by element name and namespace together. Here info in the
                    // channel namespace goes to GroupMmsInfoIQProvider.
                    if (ProviderManager.getIQProvider(GroupMmsInfoIQResult.ELEMENT, GroupMmsInfoIQResult.NAMESPACE) == null) {
                        ProviderManager.addIQProvider(
                            GroupMmsInfoIQResult.ELEMENT,
                            GroupMmsInfoIQResult.NAMESPACE,
                            GroupMmsInfoIQProvider()
                        )
                    }
                    // The same info element under the group_mms namespace is a separate key, so it
                    // gets its own provider.
                    if (ProviderManager.getIQProvider(GroupMmsInfoIQResult.ELEMENT, "ips:xmpp:group_mms:1") == null) {
                        ProviderManager.addIQProvider(
                            GroupMmsInfoIQResult.ELEMENT,
                            "ips:xmpp:group_mms:1",
                            GroupMmsChannelCreateIQProvider()
                        )
                    }
                }
            }
        }
    }
}
