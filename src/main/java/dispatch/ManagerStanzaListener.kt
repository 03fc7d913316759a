package dispatch

import net.evvotec.sip.data.datasource.xmpp.managers.ChatMarkersManager
import net.evvotec.sip.data.datasource.xmpp.managers.hidechats.HideChatManager
import net.evvotec.sip.data.datasource.xmpp.managers.hidechats.iq.HideChatBaseIQ
import net.evvotec.sip.data.datasource.xmpp.managers.hidechats.iq.HideChatIQ
import net.evvotec.sip.data.datasource.xmpp.managers.hidechats.iq.UnhideChatIQ
import net.evvotec.sip.data.datasource.xmpp.managers.markasunread.MarkAsUnreadManager
import net.evvotec.sip.data.datasource.xmpp.managers.markasunread.elements.MarkAsReadIQ
import net.evvotec.sip.data.datasource.xmpp.managers.markasunread.elements.MarkAsUnreadBaseIQ
import net.evvotec.sip.data.datasource.xmpp.managers.markasunread.elements.MarkAsUnreadIQ
import net.evvotec.sip.data.datasource.xmpp.managers.mute.MuteManager
import net.evvotec.sip.data.datasource.xmpp.managers.mute.elements.MuteChatsBaseIQ
import net.evvotec.sip.data.datasource.xmpp.managers.mute.elements.MuteChatsIQ
import net.evvotec.sip.data.datasource.xmpp.managers.mute.elements.UnmuteChatsIQ
import net.evvotec.sip.data.datasource.xmpp.managers.recent.RecentManager
import net.evvotec.sip.data.datasource.xmpp.managers.recent.elements.FederatedRecentExtension
import net.evvotec.sip.ui.fragments.main.DispatchRunnable

import org.jivesoftware.smack.Manager
import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Presence
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smackx.chat_markers.element.ChatMarkersElements
import org.jivesoftware.smackx.disco.ServiceDiscoveryManager
import org.jivesoftware.smackx.fallback_indication.FallbackIndicationManager
import org.jivesoftware.smackx.fallback_indication.element.FallbackIndicationElement

// The mode selects which kind of manager the stanzas are handled for.
class ManagerStanzaListener(val manager: Manager, val mode: Int) : StanzaListener {

    override fun processStanza(stanza: Stanza) {
        // Each mode casts manager to one type, so a manager of another type throws
        // ClassCastException at the cast.
        when (mode) {
            0 -> {
                // Stanzas carrying an error are dropped before any listener is told.
                if (stanza.error != null || stanza !is HideChatBaseIQ) return
                // Only HideChatIQ means hidden. Other HideChatBaseIQ subtypes besides UnhideChatIQ
                // are dropped by the next check.
                val hidden = stanza is HideChatIQ
                if (stanza !is HideChatIQ && stanza !is UnhideChatIQ) return
                (manager as HideChatManager).eventsListener?.onChatsHideStateChanged(stanza.chatJids, hidden)
            }
            2 -> {
                if (stanza.error != null || stanza !is MuteChatsBaseIQ) return
                // As in mode 0, MuteChatsIQ means muted, UnmuteChatsIQ means unmuted, and other
                // subtypes return.
                val isMuted = stanza is MuteChatsIQ
                if (stanza !is MuteChatsIQ && stanza !is UnmuteChatsIQ) return
                (manager as MuteManager).listeners.forEach {
                    it.onMuteStateChanged(stanza.jids, isMuted)
                }
            }
            1 -> {
                if (stanza.error != null || stanza !is MarkAsUnreadBaseIQ) return
                // MarkAsUnreadIQ reports unread and MarkAsReadIQ reports read. Any other subtype
                // returns without notifying.
                val isUnread = stanza is MarkAsUnreadIQ
                if (stanza !is MarkAsUnreadIQ && stanza !is MarkAsReadIQ) return
                (manager as MarkAsUnreadManager).listeners.forEach {
                    it.onMarkAsUnreadEvent(stanza.jids, isUnread)
                }
            }
            3 -> {
                // A stanza without the extension, or an extension without a request result, is
                // ignored.
                val extension = FederatedRecentExtension.fromStanza(stanza) ?: return
                extension.recentRequestIQResult?.let { retrievedMessageResult ->
                    (manager as RecentManager).federatedRecentListener?.onRecentReceived(retrievedMessageResult)
                }
            }
            4 -> {
                if (stanza.error != null || stanza !is Message) return
                if (ChatMarkersElements.DisplayedExtension.from(stanza) != null) {
                    // This second lookup relies on the check above having found the extension.
                    val markableId = ChatMarkersElements.DisplayedExtension.from(stanza).id
                    (manager as ChatMarkersManager).messageStatusListeners.forEach {
                        // The last argument is true only for groupchat messages.
                        it.onMessageStatusChanged(stanza.from, markableId, stanza.type == Message.Type.groupchat)
                    }
                }
            }
            // The cast throws for any stanza that is not a Presence.
            5 -> {
                (manager as ServiceDiscoveryManager).h = stanza as Presence
            }
            else -> {
                // Every mode outside 0 to 5 lands here, and both casts throw on other types.
                val fallbackManager = manager as FallbackIndicationManager
                val message = stanza as Message
                // The fallback element and body are read here and passed to the runnable together,
                // keyed by the sender's bare JID.
                val fallbackElement = FallbackIndicationElement.fromMessage(message)
                val body = message.body
                fallbackManager.c.a(
                    message.from.asBareJid(),
                    DispatchRunnable(fallbackManager, message, fallbackElement, body)
                )
            }
        }
    }
}
