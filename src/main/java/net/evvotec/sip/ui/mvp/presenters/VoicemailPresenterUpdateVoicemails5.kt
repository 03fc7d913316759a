/*
 * Sends a voicemail load failure, together with the presenter instance, to the presenter's shared
 * static error handler.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Consumer

internal class VoicemailPresenterUpdateVoicemails5(
    private val presenter: VoicemailPresenter
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        VoicemailPresenter.handleError(presenter, throwable)
    }
}
