/*
 * Logs a failed block-selected-numbers operation through the presenter's logger, then shows the
 * generic server error toast, whatever the throwable's type.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.R

internal class BlockSelectedNumbersErrorConsumer(private val presenter: VoicemailPresenter) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        presenter.logger.error(t, null)
        presenter.viewState.showToast(R.string.generic_server_error)
    }
}
