/*
 * Retrofit calls that read and update the favorites and PPN lists on one endpoint; the update
 * replies with the resulting list.
 */
package net.evvotec.sip.data.datasource.rest.apis.api

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.model.contact.FavoritesAndPPNListEntity
import net.evvotec.sip.data.model.contact.FavoritesAndPPNUpdateListEntity
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface FavoritesApi {

    /**
     * Retrofit omits a null Cache-Control, so callers pass a value only when they want to change
     * caching.
     */
    @GET("v2/favorites")
    fun getFavoritesAndPPN(@Header("Cache-Control") cacheControl: String?) : Single<FavoritesAndPPNListEntity>

    @POST("v2/favorites")
    fun updateFavoritesAndPPN(@Body update: FavoritesAndPPNUpdateListEntity): Single<FavoritesAndPPNListEntity>
}
