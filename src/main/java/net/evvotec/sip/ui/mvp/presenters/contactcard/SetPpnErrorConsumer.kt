/*
 * Error handler that logs the throwable through the presenter's logger, with no further handling.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.functions.Consumer

class SetPpnErrorConsumer(private val presenter: ContactCardFragmentPresenter) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        presenter.logger.logError(throwable, null)
    }
}
