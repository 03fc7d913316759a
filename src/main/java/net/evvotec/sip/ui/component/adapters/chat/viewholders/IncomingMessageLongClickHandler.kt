package net.evvotec.sip.ui.component.adapters.chat.viewholders

import java.lang.ref.WeakReference
import net.evvotec.sip.ui.component.adapters.chat.IMessageClickListener
import net.evvotec.sip.ui.mvp.model.chat.UiMessageStatus

/**
 * Handles a long press on an incoming message by reporting it to the listener, whatever its
 * status.
 */
object IncomingMessageLongClickHandler : IMessageLongClickHandler {

    override fun invoke(
        messageId: String,
        status: UiMessageStatus?,
        listenerWeakReference: WeakReference<*>
    ): Boolean {
        // The referent must be an IMessageClickListener or null. Once it has been collected, the
        // method returns false and the press is not consumed.
        val messageClickListener: IMessageClickListener? = listenerWeakReference.get() as IMessageClickListener?
        return if (messageClickListener != null) {
            messageClickListener.onIncomingMessageLongClick(messageId)
            true
        } else {
            false
        }
    }
}
