/*
 * Applies one voicemail on/off switch to the repository's draft settings when run as an Rx Action.
 * The type picks the flag: 0 for notifications, 1 for transcription, and any other value for
 * attachments. Only the draft changes, so hasUnsavedChanges reports a difference until the
 * settings are saved or discarded.
 */
package net.evvotec.sip.data.repository.settings

import io.reactivex.rxjava3.functions.Action

class VoicemailFlagAction(
    private val repository: VoicemailSettingsRepository,
    private val enabled: Boolean,
    private val type: Int
) : Action {
    override fun run() {
        when (type) {
            // Type 0 mirrors setNotificationsEnabled: enabling restores cached addresses, and
            // disabling clears the addresses and turns off attachments.
            0 -> {
                repository.draftSettings.apply {
                    this.isNotificationsEnabled = enabled
                    // Restoring the addresses needs a loaded cache; with none, the draft keeps
                    // whatever addresses it already had.
                    if (this.isNotificationsEnabled) {
                        repository.cachedSettings?.let {
                            this.notificationAddresses = it.notificationAddresses
                        }
                    } else {
                        this.isAttachmentsEnabled = false
                        this.notificationAddresses = emptyArray()
                    }
                }
            }
            1 -> {
                repository.draftSettings.isTranscriptionEnabled = enabled
            }
            else -> {
                repository.draftSettings.isAttachmentsEnabled = enabled
            }
        }
    }

}
