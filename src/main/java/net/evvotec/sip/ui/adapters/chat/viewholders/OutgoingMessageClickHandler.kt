package net.evvotec.sip.ui.adapters.chat.viewholders

import java.lang.ref.WeakReference
import net.evvotec.sip.ui.adapters.chat.IMessageClickListener
import net.evvotec.sip.ui.mvp.model.chat.UiMessageStatus

internal object OutgoingMessageClickHandler : IMessageClickHandler {

    /**
     * A plain tap acts only on SEND_ERROR messages and reports them through
     * onFailedMessageClick. Every other status, or null, is ignored.
     */
    override fun invoke(
        messageId: String,
        status: UiMessageStatus?,
        listenerWeakReference: WeakReference<*>
    ) {
        val listener = listenerWeakReference.get() as IMessageClickListener?
        if (!(listener != null && status === UiMessageStatus.SEND_ERROR)) {
            return
        }

        listener.onFailedMessageClick(messageId)
    }
}
