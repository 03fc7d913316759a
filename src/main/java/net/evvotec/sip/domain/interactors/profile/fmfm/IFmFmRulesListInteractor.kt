/*
 * Declares the rule list operations that FmFmRulesListInteractor implements: reset, fetch, delete,
 * reorder and fixed limits.
 */
package net.evvotec.sip.domain.interactors.profile.fmfm

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import net.evvotec.sip.domain.model.settings.FmFmSettings

interface IFmFmRulesListInteractor {
    fun resetRules(): Completable
    /**
     * Returns the concrete SingleFlatMap class, so implementations must build one rather than any
     * other Single.
     */
    fun getRules(): SingleFlatMap<FmFmSettings, FmFmSettings>
    fun deleteRule(rule: FmFmSettings.Rule): Completable
    fun swapRules(positionFrom: Int, positionTo: Int): Completable
    fun getRuleLimits(): Triple<Int, Int, Int>
    fun deleteAllRules(): Completable
}
