/*
 * Gson model for the voice-transcription licence flag, which defaults to true.
 */
package net.evvotec.sip.data.model.licence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VoiceTranscriptionLicense(
    @SerializedName("enabled")
    @Expose
    val isEnabled: Boolean = true
)
