/*
 * Callback for a tap on a message's reactions. It takes the message id, a nullable status and a
 * weak reference.
 */
package net.evvotec.sip.ui.adapters.chat.viewholders

import java.lang.ref.WeakReference
import net.evvotec.sip.ui.mvp.model.chat.UiMessageStatus

fun interface IMessageReactionsClickHandler {
    fun handleReactionsClick(
        messageId: String,
        status: UiMessageStatus?,
        reference: WeakReference<*>
    )
}
