/*
 * Fetches, registers, updates settings for, unregisters and removes client instances, with each
 * change returned as a Completable. Removal takes a Long id and registration a device id string
 * plus register info. The fetch result is untyped, and clearInstanceId runs synchronously.
 */
package net.evvotec.sip.domain.repository.client_instance

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromSingle

import net.evvotec.sip.domain.model.client_instance.DeviceInfo

interface IClientInstanceRepository {
    fun fetchClientInstance(): Single<*>
    fun unregisterClientInstance(): Completable
    fun registerClientInstance(
        deviceId: String,
        register: DeviceInfo.Register
    ): Completable

    fun removeClientInstance(id: Long): Completable
    fun clearInstanceId()
    fun updateSettingsClientInstance(updateDevice: DeviceInfo.Update): Completable
}
