/*
 * Logs each Throwable through the presenter's logger with a null second argument; the view is left
 * unchanged.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.functions.Consumer

class ReportSpamErrorConsumer(private val presenter: ContactCardFragmentPresenter) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        presenter.logger.logThrowable(throwable, null)
    }
}
