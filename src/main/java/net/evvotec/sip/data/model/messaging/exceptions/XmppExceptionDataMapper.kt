/*
 * Turns Smack XMPP error exceptions into domain messaging exceptions by checking the stanza error
 * condition. The mapper keeps no state, and its empty companion object adds no members.
 */
package net.evvotec.sip.data.model.messaging.exceptions

import net.evvotec.sip.domain.model.messaging.exceptions.ChatNotFoundException
import net.evvotec.sip.domain.model.messaging.exceptions.MessagingOperationException
import org.jivesoftware.smack.XMPPException
import org.jivesoftware.smack.packet.StanzaError

class XmppExceptionDataMapper {

    /**
     * A missing chat (item-not-found) becomes ChatNotFoundException; any other stanza error becomes
     * MessagingOperationException.
     */
    fun toMessagingException(e: XMPPException.XMPPErrorException): MessagingOperationException =
        if (e.stanzaError?.condition == StanzaError.Condition.item_not_found) {
            ChatNotFoundException(e)
        } else {
            // A null stanzaError also reaches this branch, because the safe call gives null, and
            // null never equals item_not_found.
            MessagingOperationException(e)
        }

    companion object
}
