/*
 * Sends channel membership changes over an XMPP connection and reports whether the server
 * confirmed exactly the requested JIDs. Each call reduces the channel JID to its local part, sends
 * an add or remove request IQ to the MUC domain, casts the reply to the matching result type and
 * compares the two JID sets. Creating instances through the companion factory first registers the
 * reply parsers with Smack's process-wide ProviderManager.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.channel.managemembers

import java.util.HashSet
import net.evvotec.sip.data.datasource.xmpp.managers.XmppManagerBase
import net.evvotec.sip.data.datasource.xmpp.managers.XmppManagersFactory
import net.evvotec.sip.data.datasource.xmpp.managers.channel.managemembers.addmembers.elements.AddMembersRequestIQ
import net.evvotec.sip.data.datasource.xmpp.managers.channel.managemembers.addmembers.elements.AddMembersResultIQ
import net.evvotec.sip.data.datasource.xmpp.managers.channel.managemembers.addmembers.providers.AddMembersIQProvider
import net.evvotec.sip.data.datasource.xmpp.managers.channel.managemembers.removemembers.elements.RemoveMembersRequestIQ
import net.evvotec.sip.data.datasource.xmpp.managers.channel.managemembers.removemembers.elements.RemoveMembersResultIQ
import net.evvotec.sip.data.datasource.xmpp.managers.channel.managemembers.removemembers.providers.RemoveMembersIQProvider
import net.evvotec.sip.utils.messaging.JidUtils
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.provider.ProviderManager
import org.jxmpp.jid.DomainBareJid

public class ChannelMembersManager(connection: XMPPConnection) : XmppManagerBase(connection) {

    public fun addMembers(
        mucDomain: DomainBareJid,
        channelJid: String,
        participantJids: HashSet<String>
    ): Boolean {
        val broadcastListLocalPart = JidUtils.getLocalPart(channelJid)
        val addIq = AddMembersRequestIQ(mucDomain, broadcastListLocalPart, participantJids)
        // The cast throws if the reply is of any other type, so a reply that was not parsed into
        // this type surfaces as an exception rather than a false return.
        val result = sendIqRequest(addIq) as AddMembersResultIQ
        // Set equality ignores order: requesting {a, b} and getting back {b, a} yields true, while
        // a reply of only {a} yields false.
        return participantJids == result.participantJids
    }

    public fun removeMembers(
        mucDomain: DomainBareJid,
        channelJid: String,
        userJidsToRemove: HashSet<String>
    ): Boolean {
        val broadcastListLocalPart = JidUtils.getLocalPart(channelJid)
        val removeIq = RemoveMembersRequestIQ(mucDomain, broadcastListLocalPart, userJidsToRemove)
        val result = sendIqRequest(removeIq) as RemoveMembersResultIQ
        // Same comparison as in addMembers, made against the JIDs the reply reports as removed.
        return userJidsToRemove == result.removedUserJids
    }

    public companion object {
        @JvmField
        public val factory: XmppManagersFactory<ChannelMembersManager> =
            object : XmppManagersFactory<ChannelMembersManager>() {
                override fun createManager(connection: XMPPConnection): ChannelMembersManager {
                    val instance = ChannelMembersManager(connection)
                    // Checking first means repeated factory calls register each provider only
                    // once, and any provider already registered for this element and namespace is
                    // kept.
                    if (ProviderManager.getIQProvider(
                            AddMembersRequestIQ.CHILD_ELEMENT,
                            AddMembersRequestIQ.NAMESPACE
                        ) == null
                    ) {
                        // Replies reuse the add element and namespace, so this key routes them to
                        // AddMembersIQProvider.
                        ProviderManager.addIQProvider(
                            AddMembersRequestIQ.CHILD_ELEMENT,
                            AddMembersRequestIQ.NAMESPACE,
                            AddMembersIQProvider()
                        )
                    }
                    if (ProviderManager.getIQProvider(
                            RemoveMembersRequestIQ.CHILD_ELEMENT,
                            RemoveMembersRequestIQ.NAMESPACE
                        ) == null
                    ) {
                        ProviderManager.addIQProvider(
                            RemoveMembersRequestIQ.CHILD_ELEMENT,
                            RemoveMembersRequestIQ.NAMESPACE,
                            RemoveMembersIQProvider()
                        )
                    }
                    return instance
                }
            }
    }
}
