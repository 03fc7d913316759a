/*
 * Handles chat muting through IQs in namespace "ips:xmpp:mute". Constructing the manager registers
 * IQ providers for the "muted_chats" and "mute" child elements and adds a synchronous listener
 * filtered to mute IQs. getMutedJids sends a GetMutedChatsIQ through sendIqRequest and reads the
 * JIDs from the parsed reply. It relies on the "muted_chats" provider registered during
 * construction. Instances are built through the companion factory.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.mute

import net.evvotec.sip.data.datasource.xmpp.managers.XmppManagerBase
import net.evvotec.sip.data.datasource.xmpp.managers.XmppManagersFactory
import net.evvotec.sip.data.datasource.xmpp.managers.mute.elements.GetMutedChatsIQ
import net.evvotec.sip.data.datasource.xmpp.managers.mute.elements.GetMutedChatsIQResult
import net.evvotec.sip.data.datasource.xmpp.managers.mute.elements.MuteChatsBaseIQ
import net.evvotec.sip.data.datasource.xmpp.managers.mute.providers.GetMutedChatsIQProvider
import net.evvotec.sip.data.datasource.xmpp.managers.mute.providers.MuteChatsIQProvider
import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.filter.StanzaTypeFilter
import org.jivesoftware.smack.provider.ProviderManager

class MuteManager(connection: XMPPConnection) : XmppManagerBase(connection) {
    companion object {
        /**
         * createManager builds a new MuteManager bound to the given connection.
         */
        val factory = object : XmppManagersFactory<MuteManager>() {
            override fun createManager(connection: XMPPConnection): XmppManagerBase {
                return MuteManager(connection)
            }
        }
        /**
         * StanzaTypeFilter matches by instance check, so MuteChatsIQ and UnmuteChatsIQ stanzas
         * both pass it.
         */
        private val muteChatsFilter = StanzaTypeFilter(MuteChatsBaseIQ::class.java)
    }

    /**
     * Callback that receives the affected JIDs together with whether they are now muted.
     */
    interface IMuteEventsListener {
        fun onMuteStateChanged(jids: Collection<String>, isMuted: Boolean)
    }

    val listeners = arrayListOf<IMuteEventsListener>()

    init {
        // Registers only when no provider exists yet, so a later manager never replaces one that
        // is already registered.
        if (ProviderManager.getIQProvider(
                GetMutedChatsIQResult.ELEMENT,
                "ips:xmpp:mute"
            ) == null
        ) {
            ProviderManager.addIQProvider(
                GetMutedChatsIQResult.ELEMENT,
                "ips:xmpp:mute",
                GetMutedChatsIQProvider()
            )
        }
        if (ProviderManager.getIQProvider(
                "mute",
                "ips:xmpp:mute"
            ) == null
        ) {
            ProviderManager.addIQProvider(
                "mute",
                "ips:xmpp:mute",
                MuteChatsIQProvider()
            )
        }
        // Registered during construction, so the filter is active for this connection from the
        // moment the manager exists.
        connection.addSyncStanzaListener(StanzaListener { packet ->
            val iq = packet as MuteChatsBaseIQ
        }, muteChatsFilter)
    }

    fun getMutedJids(): Collection<String> {
        // The cast assumes the reply parsed as GetMutedChatsIQResult. Any other reply type throws
        // ClassCastException.
        return (sendIqRequest(GetMutedChatsIQ()) as GetMutedChatsIQResult).jids
    }
}
