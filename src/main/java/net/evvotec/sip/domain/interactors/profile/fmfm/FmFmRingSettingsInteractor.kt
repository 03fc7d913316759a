/*
 * Thin layer over IFmFmSettingsRepository for ring order and ring timeout. Each setter, reset and
 * clear returns the repository's Completable unchanged. Reads take the ringSettings part of the
 * FmFmSettings emitted by setFmFmEnabled(false).
 */
package net.evvotec.sip.domain.interactors.profile.fmfm

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.domain.model.settings.FmFmRingSettings
import net.evvotec.sip.domain.model.settings.FmFmRingSettings.RingOrder
import net.evvotec.sip.domain.repository.settings.IFmFmSettingsRepository

class FmFmRingSettingsInteractor(
    private val settingsRepository: IFmFmSettingsRepository
) : IFmFmRingSettingsInteractor {

    override fun resetRingSettings() = settingsRepository.resetSettings()

    override fun setRingTimeout(timeout: Long): Completable {
        return settingsRepository.setCallDelay(timeout)
    }

    override fun setRingOrder(order: RingOrder): Completable {
        return settingsRepository.setRingOrder(order)
    }

    /**
     * Editing is allowed only for SIMULTANEOUS order, judged from the same ring settings that
     * getRingSettings emits.
     */
    override fun isEditRingDurationAllowed(): Single<Boolean> {
        return getRingSettings().map {
            it.ringOrder == RingOrder.SIMULTANEOUS
        }
    }

    override fun getRingSettings(): Single<FmFmRingSettings> {
        return settingsRepository.setFmFmEnabled(false).map { it.ringSettings }
    }

    override fun clearRingSettings(): Completable {
        return settingsRepository.syncSettings()
    }
}
