package net.evvotec.sip.ui.component.adapters.chat.viewholders

import java.lang.ref.WeakReference
import net.evvotec.sip.ui.component.adapters.chat.IMessageClickListener
import net.evvotec.sip.ui.mvp.model.chat.UiMessageStatus

/**
 * Handles long click events on outgoing chat messages (message bubbles, reactions).
 *
 * Routes the action by message status via [IMessageClickListener].
 */
object OutgoingMessageLongClickHandler : IMessageLongClickHandler {
    override operator fun invoke(
        messageId: String,
        status: UiMessageStatus?,
        listenerWeakReference: WeakReference<*>
    ): Boolean {
        // Returns false (not handled) when the listener has been collected or the status is null.
        (listenerWeakReference.get() as IMessageClickListener?)?.run {
            status?.let {
                // Statuses are matched by declaration order
                when (it.ordinal) {
                    // Adding or reordering UiMessageStatus constants silently remaps these
                    // actions. Any ordinal above 3 throws.
                    0 -> onRetryClick(messageId)
                    1 -> onDeleteClick(messageId)
                    2, 3 -> onMessageLongClick(messageId)
                    else -> throw NoWhenBranchMatchedException()
                }
            } ?: return false
            // True means the long click was consumed.
            return true
        }

        return false
    }
}
