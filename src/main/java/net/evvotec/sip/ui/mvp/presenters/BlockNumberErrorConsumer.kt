/*
 * Handles a failed block-number request: it logs the throwable through the presenter's logger,
 * then shows the generic server error toast.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.R

internal class BlockNumberErrorConsumer(private val presenter: VoicemailPresenter) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        presenter.logger.error(t, null)
        presenter.viewState.showToast(R.string.generic_server_error)
    }
}
