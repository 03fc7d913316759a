/*
 * Passes each emitted string to presenter.transitions.openChat, the same call that the plain chat
 * navigation consumer makes.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.functions.Consumer

class NavigateToSmsChatSuccessConsumer(
    private val presenter: ContactCardFragmentPresenter
) : Consumer<String> {
    override fun accept(it: String) {
        presenter.transitions.openChat(it)
    }
}
