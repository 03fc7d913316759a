package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Consumer

import net.evvotec.sip.domain.model.voicemail.Voicemail
import net.evvotec.sip.domain.model.voicemail.VoicemailsServiceInfo
import net.evvotec.sip.ui.mvp.views.IVoicemailView

/**
 * Runs when marking one voicemail finishes; serviceInfo must be a VoicemailsServiceInfo or the
 * cast throws.
 */
class MarkVoicemailReadSuccessConsumer(
    private val voicemail: Voicemail,
    private val presenter: VoicemailPresenter,
    private val isBlockingEnabled: Boolean
) : Consumer<Any> {
    override fun accept(serviceInfo: Any) {
        val items = presenter.items
        // Builds a copy of the matching item with the new read state; the list itself is left unchanged
        items.find { it.voicemail.voicemailId == voicemail.voicemailId }?.let { item ->
            item.copy(voicemail = item.voicemail.copy().apply { isRead = isBlockingEnabled })
        }
        presenter.view.setVoicemailList(items)
        // Order matters: service info is applied before the reload, and the loading style returns
        // to CONTENT last.
        presenter.handleServiceInfo((serviceInfo as VoicemailsServiceInfo))
        presenter.updateVoicemails(IVoicemailView.LoadingViewStyle.CONTENT, true)
        presenter.view.setLoadingViewStyle(IVoicemailView.LoadingViewStyle.CONTENT)
    }
}
