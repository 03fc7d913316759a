/*
 * Retrofit interface with two GET calls, each emitting one RxJava 1 Single: getUpgradeChannel
 * fetches the upgrade channel, and getUpgradeStatus takes a channel name in its path and the app
 * version as a query parameter.
 */
package net.evvotec.sip.data.datasource.rest.apis.api.rx1

import net.evvotec.sip.data.model.administration.UpgradeChannel
import net.evvotec.sip.data.model.administration.UpgradeStatus
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Single

interface AppAdministrationApi {

    @GET("common/update/channels")
    fun getUpgradeChannel(): Single<UpgradeChannel>

    @GET("common/update/channels/{channel}/android/status")
    fun getUpgradeStatus(
        @Path("channel") channelName: String,
        @Query("appVersion") appVersion: String
    ): Single<UpgradeStatus>

}
