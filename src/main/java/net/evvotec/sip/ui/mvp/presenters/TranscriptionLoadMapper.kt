/*
 * Picks the transcription source from an emitted enabled flag: true fetches the transcription and
 * maps it with TranscriptionStateMapper, false gives a Single of NotAvailable.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import net.evvotec.sip.domain.model.voicemail.Voicemail
import net.evvotec.sip.ui.fragments.voicemail.TranscriptionState

class TranscriptionLoadMapper(
    private val presenter: VoicemailPresenter,
    private val voicemail: Voicemail
) : Function<Any, Any> {
    override fun apply(enabled: Any): Any =
        if (enabled as Boolean) {
            presenter.voiceMailInteractor.getTranscription(voicemail).map(TranscriptionStateMapper)
        } else {
            Single.just(TranscriptionState.NotAvailable)
        }
}
