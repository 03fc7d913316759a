/*
 * Turns an Optional transcription into TranscriptionState.Text.Short holding the text when it is
 * present, or NoTranscription when the Optional is empty.
 */
package net.evvotec.sip.ui.mvp.presenters

import io.reactivex.rxjava3.functions.Function

import java.util.Optional

import net.evvotec.sip.ui.fragments.voicemail.TranscriptionState

object TranscriptionStateMapper : Function<Any, Any> {
    override fun apply(text: Any): Any = (text as Optional<String>).orElse(null)?.let { TranscriptionState.Text.Short(it) }
        ?: TranscriptionState.NoTranscription
}
