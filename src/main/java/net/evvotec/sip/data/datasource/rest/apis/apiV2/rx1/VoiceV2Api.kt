/*
 * Retrofit interface for voice services: SIP device creation, hunt group listing with agent login
 * and logout, phone numbers, caller id read and update, a FireFlow URL lookup and call rating
 * upload. Calls that only change server state return Completable, while reads return Single with a
 * parsed body. Paths containing _me take no user or account id from the caller.
 */
package net.evvotec.sip.data.datasource.rest.apis.apiV2.rx1

import net.evvotec.sip.data.model.callrating.CallRating
import net.evvotec.sip.data.model.quality.fireflow.FireFlowUrlEntity
import net.evvotec.sip.data.model.settings.callerid.CallerIdEntity
import net.evvotec.sip.data.model.settings.callerid.CallerIdNewNumber
import net.evvotec.sip.data.model.settings.callerid.PhoneNumbersApi
import net.evvotec.sip.data.model.settings.huntgroups.HuntGroupEntities
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Completable
import rx.Single

interface VoiceV2Api {

    @POST("sip-devices")
    fun createSipDevice(): Completable

    @GET("hunt-groups")
    fun getHuntGroups(): Single<HuntGroupEntities>

    /**
     * Only the hunt group id comes from the caller; the agent segment is fixed to _me, and login
     * below uses the same shape.
     */
    @POST("hunt-groups/{huntGroupId}/agents/_me/logout")
    fun logoutHuntGroup(@Path("huntGroupId") groupId: String): Completable

    @POST("hunt-groups/{huntGroupId}/agents/_me/login")
    fun loginHuntGroup(@Path("huntGroupId") groupId: String): Completable

    @GET("v2/users/_me/phone-numbers")
    fun getPhoneNumbers(): Single<PhoneNumbersApi>

    @GET("v2/users/_me/properties/caller-id")
    fun getCallerId(): Single<CallerIdEntity>

    /**
     * Caller id is read and written at one path: getCallerId sends GET, this sends PUT with the
     * new number as body.
     */
    @PUT("v2/users/_me/properties/caller-id")
    fun updateCallerId(@Body callerId: CallerIdNewNumber): Completable

    /**
     * The session value goes in the query string, not the path.
     */
    @GET("v2/accounts/_me/users/_me/utility/fireflow")
    fun getFireFlowUrl(@Query("session") session: String): Single<FireFlowUrlEntity>

    @POST("v2/accounts/_me/users/_me/call-rating")
    fun postCallRating(@Body callRating: CallRating): Completable
}
