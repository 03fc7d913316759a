/*
 * Contract that sends a DevicePSTNSettingsRequest and reports success or failure through an RxJava
 * Completable.
 */
package net.evvotec.sip.domain.repository.settings

import io.reactivex.rxjava3.core.Completable
import net.evvotec.sip.data.model.callthrough.DevicePSTNSettingsRequest

interface IDevicePSTNSettingsRepository {

    fun updateDevicePSTNSettings(request: DevicePSTNSettingsRequest): Completable
}
