/*
 * Marks one item's transcription as Loading and redraws that item; the emitted value is not used.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Consumer

import net.evvotec.sip.ui.fragments.voicemail.TranscriptionState
import net.evvotec.sip.ui.mvp.views.IVoicemailView

class TranscriptionLoadingConsumer(
    private val presenter: VoicemailPresenter,
    private val item: IVoicemailView.Item?
) : Consumer<Any> {
    override fun accept(enabled: Any) {
        // Null items and items that already hold Text are skipped, so loaded text is never
        // replaced by Loading.
        item?.takeIf { it.transcriptionState !is TranscriptionState.Text }?.let {
            it.transcriptionState = TranscriptionState.Loading
            presenter.view.updateVoicemailItem(it)
        }
    }
}
