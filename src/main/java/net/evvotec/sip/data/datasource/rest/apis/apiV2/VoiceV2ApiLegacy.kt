/*
 * Declares calls for push subscription, provisioning URL lookup and device deletion, plus fetching
 * a PbxConfiguration from an address the caller supplies.
 */
package net.evvotec.sip.data.datasource.rest.apis.apiV2

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.model.configuration.PbxConfiguration
import net.evvotec.sip.data.model.settings.PushData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Url

interface VoiceV2ApiLegacy {
    @PUT("users/subscribeToPush")
    fun subscribeToPush(@Body pushData: PushData): Completable

    @GET("users/getProvisioningUrl")
    fun getProvisioningUrl(): Single<String>

    @PUT("users/deleteDevice")
    fun deleteDevice(): Completable

    /**
     * The providerUrl argument replaces the base URL for this request, and a fixed User-agent
     * header is added to it.
     */
    @GET
    @Headers("User-agent: Serverdata/Elevate-2.54.0.175076053")
    fun getPbxConfiguration(@Url providerUrl: String): Single<PbxConfiguration>
}
