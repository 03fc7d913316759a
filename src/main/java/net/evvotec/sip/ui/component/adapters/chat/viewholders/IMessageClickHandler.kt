/*
 * Click callback that a lambda can implement and that is called like a function, taking a message
 * global id, a nullable status and a star-projected weak reference.
 */
package net.evvotec.sip.ui.component.adapters.chat.viewholders

import java.lang.ref.WeakReference
import net.evvotec.sip.ui.component.adapters.chat.IMessageClickListener
import net.evvotec.sip.ui.mvp.model.chat.UiMessageStatus

fun interface IMessageClickHandler {
    operator fun invoke(
        messageGlobalId: String,
        messageStatus: UiMessageStatus?,
        messageClickListenerWeakReference: WeakReference<*>
    )
}
