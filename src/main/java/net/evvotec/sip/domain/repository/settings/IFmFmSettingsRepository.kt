package net.evvotec.sip.domain.repository.settings

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import io.reactivex.rxjava3.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.rxjava3.internal.operators.single.SingleResumeNext
import net.evvotec.sip.domain.model.settings.FmFmRingSettings
import net.evvotec.sip.domain.model.settings.FmFmSettings

interface IFmFmSettingsRepository {
    /**
     * If the primary source fails, the result switches to a fallback Single instead of failing at
     * once.
     */
    fun getSettings(): SingleResumeNext<*>
    fun setFmFmEnabled(enabled: Boolean): Single<*>
    fun saveRingSettings(settings: FmFmRingSettings): SingleFlatMapCompletable<*>
    fun setRingOrder(order: FmFmRingSettings.RingOrder): SingleFlatMapCompletable<*>
    fun setRingTimeout(timeout: Long): CompletableSubscribeOn
    fun setCallDelay(delay: Long): SingleFlatMapCompletable<*>
    /**
     * Each rule edit is a Single whose value feeds a Completable, so nothing is applied until the
     * result is subscribed.
     */
    fun addRule(rule: FmFmSettings.Rule): SingleFlatMapCompletable<*>
    fun removeRule(rule: FmFmSettings.Rule): SingleFlatMapCompletable<*>
    fun updateRule(index: Int, rule: FmFmSettings.Rule): SingleFlatMapCompletable<*>
    fun moveRule(oldIndex: Int, newIndex: Int): SingleFlatMapCompletable<*>
    fun syncSettings(): SingleFlatMapCompletable<*>
    /**
     * A CompletableFromAction runs its action again on every subscription, so each subscribe
     * repeats the reset.
     */
    fun resetSettings(): CompletableFromAction
}
