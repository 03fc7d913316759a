/*
 * Opens a chat for each emitted jid string by passing it to the presenter's transitions.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.functions.Consumer

class NavigateToChatSuccessConsumer(private val presenter: ContactCardFragmentPresenter) : Consumer<String> {
    override fun accept(jid: String) {
        presenter.transitions.openChat(jid)
    }
}
