/*
 * A single Retrofit call that PUTs a device info update to the client instance settings; the reply
 * is decoded as a ClientInstanceHash and emitted once.
 */
package net.evvotec.sip.data.datasource.rest.apis.api

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.repository.clientinstance.ClientInstanceHash
import net.evvotec.sip.domain.model.client_instance.DeviceInfo
import retrofit2.http.Body
import retrofit2.http.PUT

interface ClientInstanceApi {

    @PUT("common/settings/client-instance")
    fun updateSettingsClientInstance(@Body update: DeviceInfo.Update): Single<ClientInstanceHash>
}
