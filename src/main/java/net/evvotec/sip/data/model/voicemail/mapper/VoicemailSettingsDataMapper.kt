/*
 * Maps the data-layer voicemail settings into the domain VoicemailSettings, copying the PIN and
 * each flag and cleaning the notification address list.
 */
package net.evvotec.sip.data.model.voicemail.mapper

import net.evvotec.sip.data.model.voicemail.FullVoicemailSettings
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.voicemail.VoicemailSettings

@UserScope
class VoicemailSettingsDataMapper {

    fun toVoicemailSettings(fullVoicemailSettings: FullVoicemailSettings) =
        with(fullVoicemailSettings) {
            // Null or blank notification addresses are dropped before the array is built, so a
            // list of "a@b", "" and null yields a one-element array.
            VoicemailSettings(
                voicemailPin = voicemailPin,
                hasCustomGreeting = hasCustomGreeting,
                isTranscriptionPermitted = transcriptionPermitted,
                isTranscriptionEnabled = isTranscriptionEnabled,
                isNotificationsEnabled = isNotificationsEnabled,
                notificationAddresses = notificationsAddresses.filterNot { it.isNullOrBlank() }
                    .toTypedArray(),
                isAttachmentsEnabled = isNeedAttachVoicemailToNotification
            )
        }
}
