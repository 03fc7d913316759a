/*
 * Declares four form-encoded POST calls that open a session, keep it alive, read the current
 * in-call status and availability, and close it. Each call takes its full target address through
 * url, so the caller picks the address for every request. Each returns a Single that emits one
 * parsed response or an error. openSessionForIMUser is the only call that sends no sessionId.
 */
package net.evvotec.sip.data.datasource.rest.apis.api

import io.reactivex.rxjava3.core.Single
import net.evvotec.sip.data.model.teleagent.CommonResponse
import net.evvotec.sip.data.model.teleagent.OpenSessionResponse
import net.evvotec.sip.data.model.teleagent.StatusAvailabilityResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface TeleAgentApi {
    /**
     * Holds the method names as constants. None of the declarations below joins them to url, so
     * any caller that combines them builds the address itself.
     */
    companion object EndPoint {
        const val KEEP_ALIVE = "KeepAlive"
        const val GET_STATUS_AND_AVAILABILITY = "GetCurrentInCallStatusAndAvailability"
        const val OPEN_SESSION_FOR_IM_USER = "OpenSessionForIMUser"
        const val CLOSE_SESSION = "CloseSession"
    }

    @POST
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    fun keepAlive(
        @Url url: String,
        @Field("sessionId") sessionId: String
    ): Single<CommonResponse>

    @POST
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    fun getCurrentInCallStatusAndAvailability(
        @Url url: String,
        @Field("sessionId") sessionId: String
    ): Single<StatusAvailabilityResponse>

    /**
     * Each Field becomes one form pair. The Boolean is sent as its text, so a takeOverPhoneExt of
     * true goes out as takeOverPhoneExt=true.
     */
    @POST
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    fun openSessionForIMUser(
        @Url url: String,
        @Field("deviceId") deviceId: String,
        @Field("media") media: String,
        @Field("stsToken") stsToken: String,
        @Field("phoneExt") phoneExt: String,
        @Field("takeOverPhoneExt") takeOverPhoneExt: Boolean,
        @Field("productVersion") productVersion: String
    ): Single<OpenSessionResponse>

    @POST
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @FormUrlEncoded
    fun closeSession(
        @Url url: String,
        @Field("sessionId") sessionId: String
    ): Single<CommonResponse>
}
