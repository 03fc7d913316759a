/*
 * Contract for reading and editing FmFm settings: an enabled flag, ring settings (order, timeout,
 * delay) and an ordered list of rules. Every edit returns a Completable except setFmFmEnabled,
 * which yields the resulting FmFmSettings.
 */
package net.evvotec.sip.domain.repository.settings

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.settings.FmFmRingSettings
import net.evvotec.sip.domain.model.settings.FmFmSettings

interface IFmFmSettingsRepository {
    fun getSettings(): Single<Long>
    fun setFmFmEnabled(enabled: Boolean): Single<FmFmSettings>
    fun saveRingSettings(settings: FmFmRingSettings): Completable
    fun setRingOrder(order: FmFmRingSettings.RingOrder): Completable
    fun setRingTimeout(timeout: Long): Completable
    fun setCallDelay(delay: Long): Completable
    fun addRule(rule: FmFmSettings.Rule): Completable
    fun removeRule(rule: FmFmSettings.Rule): Completable
    fun updateRule(index: Int, rule: FmFmSettings.Rule): Completable
    /**
     * Rules are addressed by position, so updateRule and moveRule depend on the current list
     * order.
     */
    fun moveRule(oldIndex: Int, newIndex: Int): Completable
    fun syncSettings(): Completable
    fun resetSettings(): Completable
}
