/*
 * Logs the throwable first and then calls exitWithoutContactCard, so this error leaves the screen
 * instead of showing a card.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.functions.Consumer

class ShowCallHistoryErrorConsumer(private val presenter: ContactCardFragmentPresenter):
    Consumer<Throwable> {
    override fun accept(it: Throwable) {
        presenter.logger.logError(it, null)
        presenter.exitWithoutContactCard()
    }
}
