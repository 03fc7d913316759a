/*
 * Implements the client instance repository by passing each call to local storage, the control
 * panel API, the client instance API or the cleanup gateway. Only the settings update adds logic
 * of its own: it stores the hash returned by the server.
 */
package net.evvotec.sip.data.repository.clientinstance

import io.reactivex.rxjava3.core.Completable
import net.evvotec.sip.data.datasource.rest.apis.api.ClientInstanceApi
import net.evvotec.sip.data.datasource.rest.apis.api.ControlPanelApi
import net.evvotec.sip.data.datasource.rest.gateways.voice.ICleanupGateway
import net.evvotec.sip.data.datasource.storages.IClientInstanceStorage
import net.evvotec.sip.domain.model.client_instance.DeviceInfo
import net.evvotec.sip.domain.repository.client_instance.IClientInstanceRepository

class ClientInstanceRepository(
    private val clientInstanceStorage: IClientInstanceStorage,
    private val mControlPanelApi: ControlPanelApi,
    private val mClientInstanceApi: ClientInstanceApi,
    private val cleanupGateway: ICleanupGateway
) : IClientInstanceRepository {

    override fun fetchClientInstance() = clientInstanceStorage.getLastLoginTimeSingle()

    override fun unregisterClientInstance() = cleanupGateway.getCleanup()

    override fun removeClientInstance(id: Long): Completable = clientInstanceStorage.saveInstanceId(id)

    override fun clearInstanceId() = clientInstanceStorage.clearCallerId()

    override fun registerClientInstance(deviceId: String, register: DeviceInfo.Register) =
        mControlPanelApi.registerClientInstance(deviceId, register)

    /**
     * The hash is written to storage in doOnSuccess, so it is saved before the Completable
     * completes. ignoreElement then drops the value, and an API error skips the save.
     */
    override fun updateSettingsClientInstance(update: DeviceInfo.Update): Completable =
        mClientInstanceApi.updateSettingsClientInstance(update)
            .doOnSuccess { hash ->
                clientInstanceStorage.setClientInstanceHash(hash.value)
            }
            .ignoreElement()
}
