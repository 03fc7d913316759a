package net.evvotec.sip.domain.interactors.profile.voicemail

import net.evvotec.sip.domain.repository.settings.IVoicemailSettingsRepository

class VoicemailGreetingInteractor(
    private val voicemailSettingsRepository: IVoicemailSettingsRepository
) : IVoicemailGreetingInteractor {

    /**
     * Emits whether a custom greeting is set, from the loaded settings (fetched first if none are
     * loaded).
     */
    override fun getGreeting() = voicemailSettingsRepository.hasCustomGreeting()

    override fun deleteGreeting() = voicemailSettingsRepository.resetGreeting()

    override fun uploadGreeting(filePath: String) = voicemailSettingsRepository.uploadGreeting(filePath)
}
