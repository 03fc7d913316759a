/*
 * Handles a failed avatar upload: it logs the error, turns off the progress indicator, then
 * reports a connection error to the view.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.functions.Consumer

class UploadAvatarErrorConsumer(private val presenter: ContactCardFragmentPresenter) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        presenter.logger.logThrowable(t, null)
        presenter.viewState.showProgress(false)
        presenter.viewState.notifyAvatarUploadingConnectionError()
    }
}
