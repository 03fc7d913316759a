/*
 * Forwards each incoming message stanza that carries no error to the editing manager's history
 * listener, and ignores all other stanzas.
 */
package editing

import net.evvotec.sip.data.datasource.xmpp.managers.editing.MessageEditingManager

import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Stanza

// Every mode handles incoming stanzas the same way.
class MessageEditingStanzaListener(val manager: MessageEditingManager, val mode: Int) : StanzaListener {

    override fun processStanza(stanza: Stanza) {
        if (stanza !is Message || stanza.error != null) {
            return
        }

        // The listener is read again for each stanza, so one set later gets later stanzas, and
        // while it is null nothing is delivered.
        manager.historyListener?.onMessage(stanza)
    }
}
