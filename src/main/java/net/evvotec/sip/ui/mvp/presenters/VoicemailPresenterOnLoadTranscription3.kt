/*
 * Applies a loaded transcription state to a voicemail and, when one is given, to its list item,
 * then asks the view to redraw that item.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Consumer
import net.evvotec.sip.domain.model.voicemail.Voicemail
import net.evvotec.sip.ui.fragments.voicemail.TranscriptionState
import net.evvotec.sip.ui.mvp.views.IVoicemailView

internal class VoicemailPresenterOnLoadTranscription3(
    val voicemail: Voicemail,
    val item: IVoicemailView.Item?,
    private val presenter: VoicemailPresenter
) : Consumer<TranscriptionState> {

    override fun accept(transcription: TranscriptionState) {
        // Only short text is copied onto the voicemail. Other states leave its stored
        // transcription unchanged.
        if (transcription is TranscriptionState.Text.Short) {
            voicemail.transcription = transcription.text
        }
        // A null item skips the redraw, so only the voicemail model changes.
        item?.let { voicemailItem ->
            voicemailItem.transcriptionState = transcription
            presenter.viewState.updateVoicemailItem(voicemailItem)
        }
    }
}
