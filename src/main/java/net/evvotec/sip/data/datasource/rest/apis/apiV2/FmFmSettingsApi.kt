/*
 * Declares calls that read and write FmFm settings and the forward timeout. Every path is
 * relative, so each one resolves against the base URL.
 */
package net.evvotec.sip.data.datasource.rest.apis.apiV2

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.model.fmfm.FmFmSettingsEntity
import net.evvotec.sip.data.model.fmfm.ForwardTimeoutEntity
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

interface FmFmSettingsApi {
    @GET("users/getFmFmSettings")
    fun getFmFmSettings(): Single<FmFmSettingsEntity>

    @GET("users/getTimeout")
    fun getTimeout(): Single<ForwardTimeoutEntity>

    /**
     * The response body is ignored and only success or failure reaches the caller.
     * updateFmFmSettings, by contrast, returns a parsed FmFmSettingsEntity.
     */
    @PUT("users/updateTimeout")
    fun updateTimeout(@Body forwardTimeoutEntity: ForwardTimeoutEntity): Completable

    @PUT("users/updateFmFmSettings")
    fun updateFmFmSettings(@Body fmFmSettingsEntity: FmFmSettingsEntity): Single<FmFmSettingsEntity>
}
