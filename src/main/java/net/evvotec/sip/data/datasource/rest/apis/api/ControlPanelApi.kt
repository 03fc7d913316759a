/*
 * A single Retrofit call that registers a device as a client instance by PUT, with the device id
 * in the path and the registration data as the body; it only signals completion or error.
 */
package net.evvotec.sip.data.datasource.rest.apis.api

import io.reactivex.rxjava3.core.Completable
import net.evvotec.sip.domain.model.client_instance.DeviceInfo
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface ControlPanelApi {

    @PUT("common/client-instances/{deviceId}")
    fun registerClientInstance(
        @Path("deviceId") deviceId: String,
        @Body register: DeviceInfo.Register
    ): Completable
}
