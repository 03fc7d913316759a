package net.evvotec.sip.ui.component.adapters.chat.viewholders

import java.lang.ref.WeakReference
import net.evvotec.sip.ui.component.adapters.chat.IMessageClickListener
import net.evvotec.sip.ui.mvp.model.chat.UiMessageStatus

/**
 * Reports a double tap unless the status is SEND_ERROR or NOT_SENT; a null status is
 * allowed. Returns true only when the listener is still alive and was called.
 */
object MessageDoubleClickHandler : IMessageDoubleClickHandler {

    override fun invoke(
        messageId: String,
        status: UiMessageStatus?,
        listenerRef: WeakReference<*>
    ): Boolean {
        val listener: IMessageClickListener? = listenerRef.get() as IMessageClickListener?
        val isNotSendError = status != UiMessageStatus.SEND_ERROR
        val isNotNotSent = status != UiMessageStatus.NOT_SENT
        return if (listener != null && isNotSendError && isNotNotSent) {
            listener.onMessageDoubleClick(messageId)
            true
        } else {
            false
        }
    }
}
