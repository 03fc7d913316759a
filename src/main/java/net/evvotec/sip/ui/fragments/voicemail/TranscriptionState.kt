/*
 * Models a voicemail's transcription as a closed set: four singleton states plus text that is
 * either Short or Long.
 */
package net.evvotec.sip.ui.fragments.voicemail

sealed class TranscriptionState {

    object Undefined : TranscriptionState()

    object Loading : TranscriptionState()

    object NoTranscription : TranscriptionState()

    object NotAvailable : TranscriptionState()

    /**
     * Short and Long carry the same text. The click listener swaps a Text state for Long to expand
     * it.
     */
    sealed class Text(val text: String) : TranscriptionState() {

        class Short(text: String) : Text(text)

        class Long(text: String) : Text(text)
    }
}
