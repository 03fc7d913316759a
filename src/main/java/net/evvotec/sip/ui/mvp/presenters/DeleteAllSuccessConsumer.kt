/*
 * Runs after a delete-all succeeds. It shows the success snack, passes the returned service info
 * to the presenter and then reloads the list.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.domain.model.voicemail.VoicemailsServiceInfo
import net.evvotec.sip.ui.mvp.views.IVoicemailView

internal class DeleteAllSuccessConsumer(private val presenter: VoicemailPresenter) : Consumer<VoicemailsServiceInfo> {
    override fun accept(t: VoicemailsServiceInfo) {
        presenter.viewState.showSnackWithOperationResult(IVoicemailView.ActionResult.DELETION_SUCCESSFUL)
        presenter.handleServiceInfo(t)
        // The reload uses the full loading view, the same style as DeleteAllLoadingConsumer, and
        // passes withCount = true.
        presenter.updateVoicemails(IVoicemailView.LoadingViewStyle.LOADING_VIEW, withCount = true)
    }
}
