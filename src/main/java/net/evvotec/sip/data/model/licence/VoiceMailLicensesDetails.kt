/*
 * Gson model that pairs the email-notification and voice-transcription licences, read from the
 * JSON keys emailNotification and voiceTranscription.
 */
package net.evvotec.sip.data.model.licence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VoiceMailLicensesDetails(
    @SerializedName("emailNotification")
    @Expose
    val emailNotificationLicense: EmailNotificationLicense,

    @SerializedName("voiceTranscription")
    @Expose
    val voiceTranscriptionLicense: VoiceTranscriptionLicense
)
