/*
 * Reply click callback that a lambda can implement and that is called like a function, taking a
 * nullable status, a ReplyItem and a star-projected weak reference, and returning a Boolean.
 */
package net.evvotec.sip.ui.component.adapters.chat.viewholders

import java.lang.ref.WeakReference
import net.evvotec.sip.ui.component.adapters.chat.IMessageClickListener
import net.evvotec.sip.ui.mvp.model.chat.ReplyItem
import net.evvotec.sip.ui.mvp.model.chat.UiMessageStatus

fun interface IReplyClickHandler {
    operator fun invoke(
        messageStatus: UiMessageStatus?,
        replyItem: ReplyItem,
        messageClickListenerWeakReference: WeakReference<*>
    ): Boolean
}
