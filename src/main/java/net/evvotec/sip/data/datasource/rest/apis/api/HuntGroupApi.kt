/*
 * Retrofit calls for hunt group analytics: the status of one group, and call status for a batch
 * request over a date window.
 */
package net.evvotec.sip.data.datasource.rest.apis.api

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.model.contact.AdvancedGroupStatusEntity
import net.evvotec.sip.data.model.huntgroup.HuntGroupStatusRequest
import net.evvotec.sip.data.model.huntgroup.StatusByGUID
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface HuntGroupApi {
    /**
     * The Int argument fills the groupId path segment.
     */
    @GET("analytics/group/{groupId}/status")
    fun getAdvancedGroupStatus(@Path("groupId") call: Int): Single<AdvancedGroupStatusEntity>

    /**
     * Posts the request body with both dates as query strings; the JSON object in the reply is
     * decoded into a map from string keys to StatusByGUID.
     */
    @POST("analytics/calls/status")
    fun getHGStatus(@Body statusRequest: HuntGroupStatusRequest,
                    @Query("dateFrom") dateFrom: String,
                    @Query("dateTo") dateTo: String
    ): Single<Map<String, StatusByGUID>>
}
