/*
 * Applies silent mode changes through the silent mode settings repository and keeps three rules
 * between them. Enabling the schedule also enables silent mode. Enabling silent mode with no
 * category selected restores defaults. Clearing every category disables silent mode. Hunt group
 * and administration data pass through unchanged from their own repositories.
 */
package net.evvotec.sip.domain.interactors.profile.silentmode

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.repository.administration.IAppAdministrationRepository
import net.evvotec.sip.domain.repository.settings.IHuntGroupsRepository
import net.evvotec.sip.domain.repository.settings.silentmode.ISilentModeSettingsRepository

class SilentModeSettingsInteractor(
    private val silentModeSettingsRepository: ISilentModeSettingsRepository,
    private val huntGroupsRepository: IHuntGroupsRepository,
    private val appAdministrationRepository: IAppAdministrationRepository
) : ISilentModeSettingsInteractor {

    override fun getSettings() = silentModeSettingsRepository.getSilentModeSettings()

    override fun resetSettings() = silentModeSettingsRepository.clearSilentModeSettings()

    override fun syncSettings() = silentModeSettingsRepository.saveSilentModeSettings()

    override fun observeHuntGroups(): Single<*> = huntGroupsRepository.getHuntGroupSettings()

    /**
     * Returns true only when the schedule is being enabled and the stored day set is empty, and in
     * that case settings are reloaded first. For example, enabled=true with empty silentDays gives
     * true, and enabled=false always gives false.
     */
    override fun setScheduleEnabled(enabled: Boolean): Boolean {
        var result = false
        // Silent mode is switched on before the schedule so that an enabled schedule never sits
        // under disabled silent mode. Disabling the schedule leaves silent mode as it is.
        if (enabled) setSilentModeEnabled(true)
        silentModeSettingsRepository.apply {
            silentModeSettingsRepository.setScheduleEnabled(enabled)
            if (enabled) {
                // A null schedule or a null day set does not equal true, so it causes no reload
                // and the method returns false.
                if (getSilentModeSettings().schedule?.silentDays?.isEmpty() == true) {
                    loadSilentModeSettings()
                    result = true
                }
            }
        }
        return result
    }

    override fun observeAdministration(): Flowable<*> = appAdministrationRepository.observeAppAdministration()

    override fun setSilentModeEnabled(enabled: Boolean) {
        silentModeSettingsRepository.apply {
            setSilentModeEnabled(enabled)
            val silentCategories = getSilentModeSettings().silentCategories
            // When silent mode is enabled while every category is false, defaults are restored so
            // that silent mode does not run with nothing selected.
            if (enabled && !silentCategories.any { it }) {
                restoreDefaults()
            }
        }
    }

    override fun setCategories(categories: BooleanArray) {
        silentModeSettingsRepository.apply {
            setSilentCategories(categories)
            if (!getSilentModeSettings().silentCategories.any { it }) {
                // This is a qualified call to the interactor's own method, not the repository's,
                // so the rule in setSilentModeEnabled applies. With enabled=false it disables
                // silent mode and does not restore defaults.
                this@SilentModeSettingsInteractor.setSilentModeEnabled(false)
            }
        }
    }
}
