/*
 * Gates taps on a reply preview: the weakly held listener is looked up on each call, and the reply
 * item reaches onReplyClick only while that listener is alive and the message has not failed to
 * send.
 */
package net.evvotec.sip.ui.adapters.chat.viewholders

import java.lang.ref.WeakReference
import net.evvotec.sip.ui.adapters.chat.IMessageClickListener
import net.evvotec.sip.ui.mvp.model.chat.ReplyItem
import net.evvotec.sip.ui.mvp.model.chat.UiMessageStatus

internal object MessageReplyClickHandler : IReplyClickHandler {

    override fun invoke(
        status: UiMessageStatus?,
        reply: ReplyItem,
        listenerReference: WeakReference<*>
    ): Boolean {
        val listener = listenerReference.get() as IMessageClickListener?
        val isAllowed = (status !== UiMessageStatus.SEND_ERROR
                && status !== UiMessageStatus.NOT_SENT)
        if (!(listener != null && isAllowed)) {
            // False means the tap was not consumed.
            return false
        }

        listener.onReplyClick(reply)
        return true
    }
}
