/*
 * Callback for a long press on a chat message. It takes the message id, a nullable status and a
 * listener reference, and returns a Boolean.
 */
package net.evvotec.sip.ui.adapters.chat.viewholders

import java.lang.ref.WeakReference
import net.evvotec.sip.ui.mvp.model.chat.UiMessageStatus

fun interface IMessageLongClickHandler {
    operator fun invoke(
        messageId: String,
        status: UiMessageStatus?,
        listenerWeakReference: WeakReference<*>
    ): Boolean
}
