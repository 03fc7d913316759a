/*
 * Long-click callback that a lambda can implement, with the same inputs as the double-click one
 * (message global id, nullable status, star-projected weak reference) and a Boolean result.
 */
package net.evvotec.sip.ui.component.adapters.chat.viewholders

import java.lang.ref.WeakReference
import net.evvotec.sip.ui.component.adapters.chat.IMessageClickListener
import net.evvotec.sip.ui.mvp.model.chat.UiMessageStatus

fun interface IMessageLongClickHandler {
    operator fun invoke(
        messageGlobalId: String,
        messageStatus: UiMessageStatus?,
        messageClickListenerWeakReference: WeakReference<*>
    ): Boolean
}
