package net.evvotec.sip.ui.adapters.chat.viewholders

import java.lang.ref.WeakReference
import net.evvotec.sip.ui.adapters.chat.IMessageClickListener
import net.evvotec.sip.ui.mvp.model.chat.UiMessageStatus

internal object MessageDoubleClickHandler : IMessageDoubleClickHandler {

    /**
     * Consumes the double tap only while the listener is still alive and the status
     * is neither SEND_ERROR nor NOT_SENT. A null status is allowed.
     */
    override fun invoke(messageId: String, status: UiMessageStatus?, listenerRef: WeakReference<*>): Boolean {
        val listener = listenerRef.get() as IMessageClickListener?
        val isAllowed = (status !== UiMessageStatus.SEND_ERROR
                && status !== UiMessageStatus.NOT_SENT)
        if (!(listener != null && isAllowed)) {
            return false
        }

        listener.onMessageDoubleClick(messageId)
        return true
    }
}
