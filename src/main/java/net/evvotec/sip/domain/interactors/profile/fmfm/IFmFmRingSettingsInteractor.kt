/*
 * Declares ring settings operations: reading ring settings, changing the ring order and timeout,
 * checking whether ring duration may be edited, and clearing or resetting them.
 */
package net.evvotec.sip.domain.interactors.profile.fmfm

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.settings.FmFmRingSettings

interface IFmFmRingSettingsInteractor {
    fun getRingSettings(): Single<FmFmRingSettings>
    fun setRingOrder(ringOrder: FmFmRingSettings.RingOrder): Completable
    fun isEditRingDurationAllowed(): Single<Boolean>
    fun clearRingSettings(): Completable
    fun resetRingSettings(): Completable
    fun setRingTimeout(ringTimeout: Long): Completable
}
