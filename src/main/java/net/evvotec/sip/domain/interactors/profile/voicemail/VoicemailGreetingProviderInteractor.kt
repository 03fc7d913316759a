/*
 * Passes the custom-greeting flag straight to the voicemail settings repository's greeting
 * download and returns that result unchanged, with no checks or transformation of its own.
 */
package net.evvotec.sip.domain.interactors.profile.voicemail

import net.evvotec.sip.domain.repository.settings.IVoicemailSettingsRepository

class VoicemailGreetingProviderInteractor(
    private val voicemailSettingsRepository: IVoicemailSettingsRepository
) : IVoicemailGreetingProviderInteractor {

    override fun getGreetingProvider(isCustomGreeting: Boolean) = voicemailSettingsRepository.downloadGreeting(isCustomGreeting)
}
