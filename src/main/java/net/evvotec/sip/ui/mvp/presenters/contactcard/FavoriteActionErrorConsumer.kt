/*
 * Logs each Throwable through the presenter's logger, with null as the second argument; the view
 * state is not touched.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.functions.Consumer

class FavoriteActionErrorConsumer(
    private val presenter: ContactCardFragmentPresenter
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        presenter.logger.logThrowable(throwable, null)
    }
}
