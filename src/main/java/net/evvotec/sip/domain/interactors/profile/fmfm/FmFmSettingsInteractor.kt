/*
 * Exposes FmFm settings operations backed by the settings repository. One chain enables or
 * disables FmFm and then names the rules in the returned settings.
 */
package net.evvotec.sip.domain.interactors.profile.fmfm

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import net.evvotec.sip.domain.model.settings.FmFmSettings
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.domain.repository.settings.IFmFmSettingsRepository

class FmFmSettingsInteractor(
    private val settingsRepository: IFmFmSettingsRepository,
    private val appConfigRepository: IAppConfigRepository,
    private val ruleNameAssigner: FmFmRuleNameAssigner
) : IFmFmSettingsInteractor {

    override fun getSettings() = settingsRepository.getSettings()

    override fun setTimeout(ringTimeout: Long) = settingsRepository.setRingTimeout(ringTimeout)

    /**
     * The isChecked flag goes to setFmFmEnabled, and SingleFlatMap then passes the resulting
     * settings through assignRuleNames.
     */
    override fun getFmFmSettings(isChecked: Boolean): SingleFlatMap<FmFmSettings, FmFmSettings> = SingleFlatMap(
        settingsRepository.setFmFmEnabled(isChecked),
        Function { settings: FmFmSettings -> ruleNameAssigner.assignRuleNames(settings) }
    )

    /**
     * Closed range: both 5 and 999 are included, and 1000 is not.
     */
    override fun getTimeoutRange() = 5..999
}
