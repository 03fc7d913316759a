/*
 * Declares the FmFm settings operations that FmFmSettingsInteractor implements, including the
 * allowed timeout range.
 */
package net.evvotec.sip.domain.interactors.profile.fmfm

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import net.evvotec.sip.domain.model.settings.FmFmSettings

interface IFmFmSettingsInteractor {
    fun getSettings(): Single<Long>
    fun setTimeout(ringTimeout: Long): Completable
    /**
     * Uses the same concrete SingleFlatMap return type as the rule list interface.
     */
    fun getFmFmSettings(isChecked: Boolean): SingleFlatMap<FmFmSettings, FmFmSettings>
    fun getTimeoutRange(): IntRange
}
