/*
 * Declares Retrofit suspend endpoints that a host calls on the Firebird service: host and user
 * identity, active and scheduled meetings, meeting parameters and status, and meeting history with
 * its details and participants. The active and scheduled calls are nullable at two levels, the
 * response and the ResultWithCode payload, so callers unwrap both. The history calls return plain
 * lists. Meetings are addressed by a meetingCode path segment, and time ranges by startsAfter and
 * startsBefore strings.
 */
package net.evvotec.anymeeting.calendar.data.datasource.rest

import net.evvotec.anymeeting.calendar.data.model.common.HistoryMeetingData
import net.evvotec.anymeeting.calendar.data.model.common.ResultWithCode
import net.evvotec.anymeeting.calendar.data.model.common.ScheduledMeetingData
import net.evvotec.anymeeting.calendar.data.model.firebird.MeetingHistoryDetails
import net.evvotec.anymeeting.calendar.data.model.firebird.MeetingInfo
import net.evvotec.anymeeting.calendar.data.model.firebird.MeetingParamsRequest
import net.evvotec.anymeeting.calendar.data.model.firebird.MeetingParamsResponse
import net.evvotec.anymeeting.calendar.data.model.firebird.UserInfoData
import net.evvotec.anymeeting.common.data.model.auth.UserIdentityData
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Calls must run in a coroutine, and Retrofit URL-encodes each meetingCode before placing it in
 * the path.
 */
interface FirebirdAuthenticatedApi {

    /**
     * The result is nullable, so callers must handle a missing host record.
     */
    @GET("/api/host")
    suspend fun getHostInfo(): UserInfoData?

    @GET("/api/v1/user/_me")
    suspend fun getUserIdentity(): UserIdentityData?

    @GET("/api/host/meetings/active")
    suspend fun getActiveMeeting(): ResultWithCode<MeetingInfo?>?

    @GET("/api/host/meetings/scheduled")
    suspend fun getScheduledMeetings(
        @Query("startsAfter") startsAfter: String,
        @Query("startsBefore") startsBefore: String
    ): ResultWithCode<List<ScheduledMeetingData>?>?

    @PUT("/api/host/meetings")
    suspend fun updateMeetingParams(@Body request: MeetingParamsRequest): ResultWithCode<MeetingParamsResponse>?

    @GET("/api/meetings/{meetingCode}/detail")
    suspend fun getMeetingInfo(@Path("meetingCode") meetingCode: String): ResultWithCode<MeetingInfo>?

    @FormUrlEncoded
    @POST("/api/meetings/{meetingCode}")
    suspend fun updateMeetingStatus(
        @Path("meetingCode") meetingCode: String,
        @Field("sessionId") sessionId: Int,
        @Field("statusId") statusId: Int
    )

    @GET("/api/v1/host/meetings/history")
    suspend fun getMeetingHistory(
        @Query("startsAfter") startsAfter: String,
        @Query("startsBefore") startsBefore: String,
        @Query("take") take: Int,
        @Query("skip") skip: Int?
    ): List<HistoryMeetingData>?

    @GET("/api/v2/host/meetings/history/{meetingCode}/details")
    suspend fun getMeetingHistoryDetails(@Path("meetingCode") meetingCode: String): MeetingHistoryDetails?

    @GET("/api/v2/host/meetings/history/{meetingCode}/participants")
    suspend fun getMeetingParticipants(
        @Path("meetingCode") meetingCode: String,
        @Query("take") take: Int
    ): List<MeetingHistoryDetails.MeetingParticipant>?
}
