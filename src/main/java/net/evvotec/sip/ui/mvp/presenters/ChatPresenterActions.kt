package net.evvotec.sip.ui.mvp.presenters

import rx.functions.Action0

/**
 * RxJava 1 action run once the participants' contacts of the presenter's chat are loaded, before
 * the participant restrictions are applied to them. Type 0 is the only step: it logs the load.
 */
class ChatPresenterActions(
    val presenter: ChatPresenter,
    val participants: List<*>,
    val type: Int
) : Action0 {

    override fun call() {
        when (type) {
            0 -> presenter.logger.debug(
                "[chat participants loaded, chatJid:" + presenter.chatId + ", count:" + participants.size + "]"
            )
        }
    }
}
