/*
 * Runs after all read voicemails have been deleted. It shows the success snack, hands the returned
 * service info to the presenter and reloads the voicemail list.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.domain.model.voicemail.VoicemailsServiceInfo
import net.evvotec.sip.ui.mvp.views.IVoicemailView

internal class DeleteAllReadSuccessConsumer(private val presenter: VoicemailPresenter) : Consumer<VoicemailsServiceInfo> {
    override fun accept(t: VoicemailsServiceInfo) {
        presenter.viewState.showSnackWithOperationResult(IVoicemailView.ActionResult.DELETION_SUCCESSFUL)
        presenter.handleServiceInfo(t)
        // The reload uses the refreshing style and passes withCount = true, so the count is
        // requested along with the list.
        presenter.updateVoicemails(IVoicemailView.LoadingViewStyle.REFRESHING, withCount = true)
    }
}
