/*
 * Retrofit interface that sends a device info update with PUT as the request body and emits the
 * returned ClientInstanceHash as one value.
 */
package net.evvotec.sip.data.datasource.rest.apis.api.rx1

import net.evvotec.sip.data.repository.clientinstance.ClientInstanceHash
import net.evvotec.sip.domain.model.client_instance.DeviceInfo
import retrofit2.http.Body
import retrofit2.http.PUT
import rx.Single

public interface ClientInstanceApi {

    @PUT("common/settings/client-instance")
    fun updateSettingsClientInstance(
        @Body body: DeviceInfo.Update
    ): Single<ClientInstanceHash>


}
