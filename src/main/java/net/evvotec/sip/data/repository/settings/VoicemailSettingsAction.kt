/*
 * Runs one cache and draft sync step on the voicemail repository when run as an Rx Action. Type 0
 * resets the draft to a copy of the cache. Type 1 clears the custom greeting flag on both, and any
 * other value sets it. Type 2 copies the draft pin into the cache.
 */
package net.evvotec.sip.data.repository.settings

import io.reactivex.rxjava3.functions.Action

class VoicemailSettingsAction(
    private val repository: VoicemailSettingsRepository,
    private val type: Int
) : Action {
    override fun run() {
        when (type) {
            // With no cache loaded, type 0 leaves the draft unchanged.
            0 -> {
                repository.cachedSettings?.let {
                    repository.draftSettings = it.copy()
                }
            }
            1 -> {
                repository.cachedSettings?.hasCustomGreeting = false
                repository.draftSettings.hasCustomGreeting = false
            }
            2 -> {
                val pin = repository.draftSettings.voicemailPin
                repository.cachedSettings?.voicemailPin = pin
                repository.draftSettings.voicemailPin = pin
            }
            else -> {
                repository.cachedSettings?.let {
                    it.hasCustomGreeting = true
                }
                repository.draftSettings.hasCustomGreeting = true
            }
        }
    }

}
