/*
 * Handles a failed delete of all read voicemails. It logs the throwable and shows a
 * deletion-failure snack only for a network error, then restores the content style in every case.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.domain.model.rest.RestApiUnexpectedResponse
import net.evvotec.sip.ui.mvp.views.IVoicemailView

internal class DeleteAllReadErrorConsumer(private val presenter: VoicemailPresenter) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        presenter.logger.error(t, null)
        // Errors that are not network errors are logged without any message to the user.
        if (t is RestApiUnexpectedResponse.NetworkError) {
            presenter.viewState.showSnackWithOperationResult(IVoicemailView.ActionResult.DELETION_FAILURE)
        }
        presenter.viewState.setLoadingViewStyle(IVoicemailView.LoadingViewStyle.CONTENT)
    }
}
