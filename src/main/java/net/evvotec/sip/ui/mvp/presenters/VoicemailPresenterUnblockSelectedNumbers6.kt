/*
 * Handles a failed bulk unblock by logging the error and showing the same toast used for a
 * single-number failure.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Consumer

internal class VoicemailPresenterUnblockSelectedNumbers6(private val presenter: VoicemailPresenter) :
    Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        presenter.logger.logThrowable(throwable, null)
        presenter.view.showToast(2132017286)
    }
}
