/*
 * When marking several voicemails read starts, shows the refreshing style and at once redraws the
 * list with the target voicemails' read state changed, before the operation finishes.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Consumer

import net.evvotec.sip.ui.mvp.views.IVoicemailView

class MarkVoicemailsReadStartConsumer(
    private val presenter: VoicemailPresenter,
    private val voicemailIds: IntArray?,
    private val isBlockingEnabled: Boolean
) : Consumer<Any> {
    override fun accept(any: Any) {
        presenter.view.setLoadingViewStyle(IVoicemailView.LoadingViewStyle.REFRESHING)
        val updatedVoicemailsList = presenter.items.map { item ->
            if (voicemailIds?.contains(item.voicemail.voicemailId) == true) {
                item.copy(voicemail = item.voicemail.copy().apply {
                    isRead = isBlockingEnabled
                })
            } else {
                item
            }
        }
        presenter.view.setVoicemailList(updatedVoicemailsList)
    }
}
