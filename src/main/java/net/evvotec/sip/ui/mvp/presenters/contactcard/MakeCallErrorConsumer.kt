/*
 * Logs each Throwable through the presenter's logger with a null second argument; nothing is shown
 * to the user.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.functions.Consumer

class MakeCallErrorConsumer(private val presenter: ContactCardFragmentPresenter) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        presenter.logger.logThrowable(t, null)
    }
}
