/*
 * Logs each Throwable through the presenter's logger with null as the second argument; the view is
 * not told of the failure.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.functions.Consumer

class RefreshAvatarErrorConsumer(private val presenter: ContactCardFragmentPresenter) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        presenter.logger.logThrowable(it, null)
    }
}
