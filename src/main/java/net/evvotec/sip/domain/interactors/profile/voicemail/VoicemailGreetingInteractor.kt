package net.evvotec.sip.domain.interactors.profile.voicemail

import net.evvotec.sip.domain.repository.settings.IVoicemailSettingsRepository

class VoicemailGreetingInteractor(
    private val voicemailSettingsRepository: IVoicemailSettingsRepository
) : IVoicemailGreetingInteractor {

    /**
     * The greeting is read from the whole voicemail settings, not from a separate source.
     */
    override fun getGreeting() = voicemailSettingsRepository.getVoicemailSettings()

    override fun deleteGreeting() = voicemailSettingsRepository.syncVoicemailSettings()

    override fun uploadGreeting(filePath: String) = voicemailSettingsRepository.setGreetingUrl(filePath)
}
