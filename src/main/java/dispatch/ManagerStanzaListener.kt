package dispatch

import net.evvotec.sip.data.datasource.xmpp.managers.ChatMarkersManager
import org.jivesoftware.smack.Manager
import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smackx.chat_markers.element.ChatMarkersElements

// The mode selects which kind of manager the stanzas are handled for.
// The app creates mode 4 (ChatMarkersManager's displayed markers). The build had merged in the
// listeners of other managers (recent, hide, mute, mark-as-unread, service discovery, fallback
// indication) that no longer create them; they are left out, and an unknown mode throws
// IllegalStateException.
class ManagerStanzaListener(val manager: Manager, val mode: Int) : StanzaListener {

    override fun processStanza(stanza: Stanza) {
        // Each mode casts manager to one type, so a manager of another type throws
        // ClassCastException at the cast.
        when (mode) {
            4 -> {
                if (stanza.error != null || stanza !is Message) return
                if (ChatMarkersElements.DisplayedExtension.from(stanza) != null) {
                    // This second lookup relies on the check above having found the extension.
                    val markableId = ChatMarkersElements.DisplayedExtension.from(stanza).id
                    (manager as ChatMarkersManager).messageStatusListeners.forEach {
                        // The last argument is true only for groupchat messages.
                        (it as ChatMarkersManager.MessageStatusListener)
                            .onMessageStatusChanged(stanza.from, markableId, stanza.type == Message.Type.groupchat)
                    }
                }
            }
            else -> error("Unknown mode $mode")
        }
    }
}
