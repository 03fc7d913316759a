/*
 * Logs each Throwable through the presenter's logger, with null as the second argument, and does
 * nothing else.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.functions.Consumer

class ContactJidErrorConsumer(
    private val presenter: ContactCardFragmentPresenter
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        presenter.logger.logThrowable(throwable, null)
    }
}
