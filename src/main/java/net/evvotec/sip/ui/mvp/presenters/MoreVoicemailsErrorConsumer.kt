/*
 * Hides the footer progress when loading more voicemails fails, then passes the error to the
 * presenter's shared handleError.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Consumer

internal class MoreVoicemailsErrorConsumer(private val presenter: VoicemailPresenter) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        presenter.viewState.setFooterProgressShown(false)
        VoicemailPresenter.handleError(presenter, t)
    }
}
