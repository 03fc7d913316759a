package net.evvotec.sip.ui.adapters.chat.viewholders

import java.lang.ref.WeakReference
import net.evvotec.sip.ui.adapters.chat.IMessageClickListener
import net.evvotec.sip.ui.mvp.model.chat.UiMessageStatus

internal object MessageReactionsClickHandler : IMessageReactionsClickHandler {

    /**
     * Forwards to onReactionsClick only while the listener is alive and the status is not SEND_ERROR
     * or NOT_SENT. A null status passes.
     */
    override fun handleReactionsClick(
        messageId: String,
        status: UiMessageStatus?,
        reference: WeakReference<*>
    ) {
        val listener = reference.get() as IMessageClickListener?
        val isAllowed = (status !== UiMessageStatus.SEND_ERROR
                && status !== UiMessageStatus.NOT_SENT)
        if (!(listener != null && isAllowed)) {
            return
        }

        listener.onReactionsClick(messageId)
    }
}
