/*
 * Handles a failed transcription load. Every error is logged and the loading view goes back to
 * content. Only a network error also marks the item as having no transcription and shows a network
 * snackbar.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.domain.model.rest.RestApiUnexpectedResponse
import net.evvotec.sip.ui.fragments.voicemail.TranscriptionState
import net.evvotec.sip.ui.mvp.views.IVoicemailView

internal class VoicemailPresenterOnLoadTranscription4(
    private val presenter: VoicemailPresenter,
    val item: IVoicemailView.Item?
) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        presenter.logger.logThrowable(throwable, null)
        if (throwable is RestApiUnexpectedResponse.NetworkError) {
            item?.let { voicemailItem ->
                voicemailItem.transcriptionState = TranscriptionState.NoTranscription
                presenter.viewState.updateVoicemailItem(voicemailItem)
            }
            presenter.viewState.showSnackWithOperationResult(IVoicemailView.ActionResult.NETWORK_ERROR)
        }
        // Runs for every error type, so the loading style is reset whatever the failure was.
        presenter.viewState.setLoadingViewStyle(IVoicemailView.LoadingViewStyle.CONTENT)
    }
}
