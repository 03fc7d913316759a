/*
 * Reports a tap on a message's quoted reply to a weakly held listener; the companion function
 * holds the logic and invoke delegates to it. It returns true only when the listener is alive and
 * the status is neither SEND_ERROR nor NOT_SENT; a null status passes.
 */
package net.evvotec.sip.ui.component.adapters.chat.viewholders

import java.lang.ref.WeakReference
import net.evvotec.sip.ui.component.adapters.chat.IMessageClickListener
import net.evvotec.sip.ui.mvp.model.chat.ReplyItem
import net.evvotec.sip.ui.mvp.model.chat.UiMessageStatus

class MessageReplyClickHandler : IReplyClickHandler {

    companion object {

        fun dispatchReplyClick(
            status: UiMessageStatus?,
            reply: ReplyItem,
            listenerReference: WeakReference<*>
        ): Boolean {
            // The cast throws if the reference holds an object that is not an
            // IMessageClickListener.
            val listener = listenerReference.get() as IMessageClickListener?
            val isNotSendError = status != UiMessageStatus.SEND_ERROR
            val isNotNotSent = status != UiMessageStatus.NOT_SENT
            return if (listener != null && isNotSendError && isNotNotSent) {
                listener.onReplyClick(reply)
                true
            } else {
                false
            }
        }
    }

    override fun invoke(
        status: UiMessageStatus?,
        reply: ReplyItem,
        listenerReference: WeakReference<*>
    ): Boolean {
        return dispatchReplyClick(status, reply, listenerReference)
    }
}
