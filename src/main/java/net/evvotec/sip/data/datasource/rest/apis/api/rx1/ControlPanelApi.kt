/*
 * Retrofit interface that registers a client instance with PUT, device id in the path and
 * registration info as body, completing without a value.
 */
package net.evvotec.sip.data.datasource.rest.apis.api.rx1

import net.evvotec.sip.domain.model.client_instance.DeviceInfo
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path
import rx.Completable

interface ControlPanelApi {

    @PUT("common/client-instances/{deviceId}")
    fun registerClientInstance(
        @Path("deviceId") deviceId: String,
        @Body deviceInfo: DeviceInfo.Register
    ): Completable

}
