/*
 * Declares Retrofit endpoints for host meetings: reading the host profile, listing scheduled
 * meetings in a time window, starting one with parameters, reading the active or a given meeting,
 * and ending a meeting. Most responses are wrapped in ResultWithCode; getUserInfo and endMeeting
 * are not. Unlike FirebirdApi.getUserInfo, no Authorization header is passed here.
 */
package net.evvotec.calendar.data.datasource.rest

import net.evvotec.calendar.data.model.firebird.MeetingInfo
import net.evvotec.calendar.data.model.firebird.MeetingParamsRequest
import net.evvotec.calendar.data.model.firebird.MeetingParamsResponse
import net.evvotec.calendar.data.model.firebird.ResultWithCode
import net.evvotec.calendar.data.model.firebird.ScheduledMeeting
import net.evvotec.calendar.data.model.firebird.UserInfo
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface FirebirdHostApi {
    @GET("/api/host")
    suspend fun getUserInfo(): UserInfo

    /**
     * Both bounds go out as plain strings in the startsAfter and startsBefore query parameters, so
     * the caller must supply the format the server expects.
     */
    @GET("/api/host/meetings/scheduled")
    suspend fun getScheduledMeetings(
        @Query("startsAfter") start: String,
        @Query("startsBefore") end: String
    ): ResultWithCode<List<ScheduledMeeting>>

    @PUT("/api/host/meetings")
    suspend fun meetingStartWithParams(@Body request: MeetingParamsRequest): ResultWithCode<MeetingParamsResponse>

    @GET("/api/host/meetings/active")
    suspend fun getActiveMeeting(): ResultWithCode<MeetingInfo>

    @GET("/api/meetings/{meetingCode}/detail")
    suspend fun getMeetingInfo(@Path("meetingCode") meetingCode: String): ResultWithCode<MeetingInfo>

    /**
     * Sends sessionId and statusId as form fields rather than JSON, with the meeting code in the
     * path.
     */
    @FormUrlEncoded
    @POST("/api/meetings/{meetingCode}")
    suspend fun endMeeting(
        @Path("meetingCode") meetingCode: String,
        @Field("sessionId") sessionId: Int,
        @Field("statusId") statusId: Int
    )
}
