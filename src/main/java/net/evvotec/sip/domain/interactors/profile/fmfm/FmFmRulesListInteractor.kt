/*
 * Implements the rule list operations by delegating to the FmFm settings repository. getRules
 * passes the emitted settings through the rule name assigner before subscribers see them, and
 * getRuleLimits returns constants.
 */
package net.evvotec.sip.domain.interactors.profile.fmfm

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import net.evvotec.sip.domain.model.settings.FmFmSettings
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.domain.repository.settings.IFmFmSettingsRepository

class FmFmRulesListInteractor(
    private val settingsRepository: IFmFmSettingsRepository,
    private val appConfigRepository: IAppConfigRepository,
    private val ruleNameAssigner: FmFmRuleNameAssigner
) : IFmFmRulesListInteractor {

    override fun resetRules(): Completable = settingsRepository.resetSettings()

    /**
     * SingleFlatMap subscribes to the repository single and, on success, subscribes to the single
     * that assignRuleNames returns. An error from either one ends the stream.
     */
    override fun getRules(): SingleFlatMap<FmFmSettings, FmFmSettings> = SingleFlatMap(
        settingsRepository.setFmFmEnabled(false),
        Function { settings: FmFmSettings -> ruleNameAssigner.assignRuleNames(settings) }
    )

    override fun deleteRule(rule: FmFmSettings.Rule): Completable = settingsRepository.removeRule(rule)

    /**
     * Both positions are passed unchanged to moveRule.
     */
    override fun swapRules(positionFrom: Int, positionTo: Int): Completable =
        settingsRepository.moveRule(positionFrom, positionTo)

    /**
     * Constant values: no repository or config is consulted.
     */
    override fun getRuleLimits(): Triple<Int, Int, Int> = Triple(
        4,
        3,
        1
    )

    override fun deleteAllRules(): Completable = settingsRepository.syncSettings()
}
