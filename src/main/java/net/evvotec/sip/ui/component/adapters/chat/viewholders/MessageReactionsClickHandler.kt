/*
 * Forwards a tap on a message's reactions to the listener held by a weak reference, through the
 * companion function. Nothing is sent when the listener is gone or the status is SEND_ERROR or
 * NOT_SENT; a null status still passes.
 */
package net.evvotec.sip.ui.component.adapters.chat.viewholders

import java.lang.ref.WeakReference
import net.evvotec.sip.ui.component.adapters.chat.IMessageClickListener
import net.evvotec.sip.ui.mvp.model.chat.UiMessageStatus

class MessageReactionsClickHandler : IMessageReactionsClickHandler {
    companion object {
        fun dispatchReactionsClick(
            messageId: String,
            status: UiMessageStatus?,
            listenerRef: WeakReference<*>
        ) {
            val listener = listenerRef.get() as IMessageClickListener?
            val isNotSendError = status != UiMessageStatus.SEND_ERROR
            val isNotNotSent = status != UiMessageStatus.NOT_SENT
            if (listener != null && isNotSendError && isNotNotSent) {
                listener.onAvatarClick(messageId)
            }
        }
    }
}
