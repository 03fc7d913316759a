/*
 * Handles a failed unblock by logging the error and showing a fixed toast message.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Consumer

internal class VoicemailPresenterUnblockNumber4(private val presenter: VoicemailPresenter) :
    Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        presenter.logger.logThrowable(throwable, null)
        presenter.view.showToast(2132017286)
    }
}
