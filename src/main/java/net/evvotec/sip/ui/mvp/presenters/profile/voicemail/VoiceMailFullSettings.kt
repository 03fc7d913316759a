/*
 * Bundles the voicemail settings with a changed flag and two feature-enabled flags in one
 * immutable value.
 */
package net.evvotec.sip.ui.mvp.presenters.profile.voicemail

import net.evvotec.sip.domain.model.voicemail.VoicemailSettings

data class VoiceMailFullSettings(
    val voicemailSettings: VoicemailSettings,
    val isChanged: Boolean,
    val isTranscriptionFeatureEnabled: Boolean,
    val isNotificationFeatureEnabled: Boolean
)
