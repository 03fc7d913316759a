/*
 * Handles a tap on an outgoing message. If the weakly held listener still exists, it must be an
 * IMessageClickListener, and only a SEND_ERROR status leads to onFailedMessageClick. Any other
 * status does nothing.
 */
package net.evvotec.sip.ui.component.adapters.chat.viewholders

import java.lang.ref.WeakReference
import net.evvotec.sip.ui.component.adapters.chat.IMessageClickListener
import net.evvotec.sip.ui.mvp.model.chat.UiMessageStatus

object OutgoingMessageClickHandler : IMessageClickHandler {
    override operator fun invoke(
        messageId: String,
        status: UiMessageStatus?,
        listenerWeakReference: WeakReference<*>
    ) {
        (listenerWeakReference.get() as IMessageClickListener?)?.run {
            if (status == UiMessageStatus.SEND_ERROR) {
                onFailedMessageClick(messageId)
            }
        }
    }
}
