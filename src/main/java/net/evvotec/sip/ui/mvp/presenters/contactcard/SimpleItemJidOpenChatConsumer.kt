/*
 * Opens a chat for each received jid through presenter.transitions.openChat, like the other chat
 * navigation consumers here.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.functions.Consumer

class SimpleItemJidOpenChatConsumer(
    private val presenter: ContactCardFragmentPresenter
) : Consumer<String> {
    override fun accept(contactJid: String) {
        presenter.transitions.openChat(contactJid)
    }
}
