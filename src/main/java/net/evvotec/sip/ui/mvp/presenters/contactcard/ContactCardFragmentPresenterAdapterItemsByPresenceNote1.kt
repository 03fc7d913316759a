/*
 * Wraps a no-argument function reference whose invocation asks the receiver presenter's
 * transitions to open status message editing.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ContactCardFragmentPresenterAdapterItemsByPresenceNote1(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {

    /**
     * The receiver is cast without a check, so any other receiver type throws ClassCastException.
     */
    override fun invoke() {
        (receiver as ContactCardFragmentPresenter).transitions.openEditStatusMessage()
    }
}
