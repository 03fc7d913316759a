/*
 * Callback for a tap on a reply inside a message. invoke is the single abstract method, so a
 * lambda supplies it.
 */
package net.evvotec.sip.ui.adapters.chat.viewholders

import java.lang.ref.WeakReference
import net.evvotec.sip.ui.mvp.model.chat.ReplyItem
import net.evvotec.sip.ui.mvp.model.chat.UiMessageStatus

fun interface IReplyClickHandler {
    operator fun invoke(
        status: UiMessageStatus?,
        reply: ReplyItem,
        listenerReference: WeakReference<*>
    ): Boolean

    /**
     * Passes its three arguments unchanged to invoke and returns invoke's result.
     */
    fun handleReplyClick(
        messageStatus: UiMessageStatus?,
        replyItem: ReplyItem,
        listenerWeakReference: WeakReference<*>
    ): Boolean = invoke(messageStatus, replyItem, listenerWeakReference)
}
