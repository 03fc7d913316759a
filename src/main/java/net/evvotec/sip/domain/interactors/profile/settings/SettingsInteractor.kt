/*
 * Passes reading settings and saving the ring timeout to the settings repository, and supplies the
 * digit range itself.
 */
package net.evvotec.sip.domain.interactors.profile.settings

import kotlin.ranges.IntRange
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.domain.repository.settings.IFmFmSettingsRepository

class SettingsInteractor(
    private val fmFmSettingsRepository: IFmFmSettingsRepository,
    private val appConfigRepository: IAppConfigRepository
) : ISettingsInteractor {

    override fun getSettings() = fmFmSettingsRepository.getSettings()

    override fun updateSettings(ringTimeout: Long) = fmFmSettingsRepository.setRingTimeout(ringTimeout)

    /**
     * The range is inclusive, so both 5 and 999 are allowed; it is a fixed value and is not read
     * from any repository.
     */
    override fun getDigitRange(): IntRange = 5..999
}
