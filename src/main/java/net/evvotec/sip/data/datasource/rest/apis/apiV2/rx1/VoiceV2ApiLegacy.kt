/*
 * Retrofit interface for older voice endpoints: provisioning URL, push subscription and PBX
 * configuration.
 */
package net.evvotec.sip.data.datasource.rest.apis.apiV2.rx1

import net.evvotec.sip.data.model.configuration.PbxConfiguration
import net.evvotec.sip.data.model.settings.PushData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Url
import rx.Completable
import rx.Single

interface VoiceV2ApiLegacy {

    @GET("users/getProvisioningUrl")
    fun getProvisioningUrl(): Single<String>

    @PUT("users/subscribeToPush")
    fun subscribeToPush(
        @Body pushData: PushData
    ): Completable

    @GET
    @Headers("User-agent: ExampleVendor/ExampleApp-2.38.7.436")
    fun getPbxConfiguration(
        @Url url: String
    ): Single<PbxConfiguration>

}
