/*
 * Handles a successful mark-read of one voicemail: it redraws the list with that voicemail's read
 * state changed, applies the returned service info, reloads voicemails and shows content.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Consumer

import net.evvotec.sip.domain.model.voicemail.Voicemail
import net.evvotec.sip.domain.model.voicemail.VoicemailsServiceInfo
import net.evvotec.sip.ui.mvp.views.IVoicemailView

class MarkVoicemailReadSuccessConsumer(
    private val voicemail: Voicemail,
    private val presenter: VoicemailPresenter,
    private val isBlockingEnabled: Boolean
) : Consumer<Any> {
    override fun accept(serviceInfo: Any) {
        // Builds a new list in which the matching item is replaced by a copy with the new read state
        val items = presenter.items.map { item ->
            if (item.voicemail.voicemailId == voicemail.voicemailId) {
                // isRead is set on the copy to the isBlockingEnabled value as passed in, not to a
                // fixed true.
                item.copy(voicemail = item.voicemail.copy().apply { isRead = isBlockingEnabled })
            } else {
                item
            }
        }
        // presenter.items is not reassigned here; only the view receives the changed list.
        presenter.view.setVoicemailList(items)
        presenter.handleServiceInfo((serviceInfo as VoicemailsServiceInfo))
        presenter.updateVoicemails(IVoicemailView.LoadingViewStyle.CONTENT, true)
        // The CONTENT style is set last, after updateVoicemails has been called.
        presenter.view.setLoadingViewStyle(IVoicemailView.LoadingViewStyle.CONTENT)
    }
}
