/*
 * Turns a long tap on an outgoing message into one listener callback, picked by the ordinal of its
 * status.
 */
package net.evvotec.sip.ui.adapters.chat.viewholders

import java.lang.ref.WeakReference
import net.evvotec.sip.ui.adapters.chat.IMessageClickListener
import net.evvotec.sip.ui.mvp.model.chat.UiMessageStatus

internal object OutgoingMessageLongClickHandler : IMessageLongClickHandler {

    override fun invoke(
        messageId: String,
        status: UiMessageStatus?,
        listenerWeakReference: WeakReference<*>
    ): Boolean {
        val listener = listenerWeakReference.get() as IMessageClickListener?
        if (!(listener != null && status != null)) {
            // A dead listener or a null status leaves the tap unconsumed, while any other status
            // returns true, even when no branch matches.
            return false
        }

        // Branches follow the declaration order of UiMessageStatus
        when (status.ordinal) {
            0 -> listener.onMessageEdit(messageId)

            1 -> listener.onMessageResend(messageId)

            2, 3 -> listener.onMessageLongClick(messageId)
        }

        return true
    }
}
