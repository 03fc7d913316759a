/*
 * Declares calls that create a SIP device, log the agent into and out of hunt groups, read and
 * update the caller ID, list phone numbers, submit a call rating and list hunt groups. The
 * relative paths resolve against the base URL, and the _me segments are sent literally. Calls that
 * return Completable discard the response body.
 */
package net.evvotec.sip.data.datasource.rest.apis.apiV2

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.model.callrating.CallRating
import net.evvotec.sip.data.model.settings.callerid.CallerIdEntity
import net.evvotec.sip.data.model.settings.callerid.CallerIdNewNumber
import net.evvotec.sip.data.model.settings.callerid.PhoneNumbersApi
import net.evvotec.sip.data.model.settings.huntgroups.HuntGroupEntities
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface VoiceV2Api {
    /**
     * There is no Body parameter, so Retrofit sends an empty request body with this POST.
     */
    @POST("sip-devices")
    fun createSipDevice(): Completable

    /**
     * huntGroupId is URL-encoded into the path, so an id of a/b becomes
     * hunt-groups/a%2Fb/agents/_me/login.
     */
    @POST("hunt-groups/{huntGroupId}/agents/_me/login")
    fun loginHuntGroupAgent(@Path("huntGroupId") huntGroupId: String): Completable

    @POST("hunt-groups/{huntGroupId}/agents/_me/logout")
    fun logoutHuntGroupAgent(@Path("huntGroupId") huntGroupId: String): Completable

    @GET("v2/users/_me/properties/caller-id")
    fun getCallerId(): Single<CallerIdEntity>

    @PUT("v2/users/_me/properties/caller-id")
    fun updateCallerId(@Body callerIdNewNumber: CallerIdNewNumber): Completable

    @GET("v2/users/_me/phone-numbers")
    fun getPhoneNumbers(): Single<PhoneNumbersApi>

    @POST("v2/accounts/_me/users/_me/call-rating")
    fun submitCallRating(@Body callRating: CallRating): Completable

    @GET("hunt-groups")
    fun getHuntGroups(): Single<HuntGroupEntities>
}
