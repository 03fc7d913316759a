/*
 * Retrofit calls for app update checks. One fetches the upgrade channel; the other takes a channel
 * string as a path segment and the app version as a query parameter, and returns the Android
 * status for that channel.
 */
package net.evvotec.sip.data.datasource.rest.apis.api

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.model.administration.UpgradeChannel
import net.evvotec.sip.data.model.administration.UpgradeStatus
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AppAdministrationApi {

    @GET("common/update/channels")
    fun getUpgradeChannel(): Single<UpgradeChannel>

    @GET("common/update/channels/{channel}/android/status")
    fun getUpgradeStatus(
        @Path("channel") channel: String,
        @Query("appVersion") appVersion: String
    ): Single<UpgradeStatus>

}
