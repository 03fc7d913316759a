/*
 * Retrofit interface for meeting endpoints that include host operations. It covers attendee and
 * host login, looking up, creating and starting meetings, changing a meeting's status or details,
 * and joining before the host. The login and detail calls use the same paths and signatures as
 * FirebirdApi. Several methods return nothing, so success shows only as the suspend call finishing
 * without throwing. Most lookups return a nullable ResultWithCode wrapper that callers must
 * unwrap. The interface keeps no state and sets no call order, but startMeeting and
 * updateMeetingStatus both need a meeting code obtained from elsewhere.
 */
package net.evvotec.anymeeting.meeting.data.datasource.rest

import net.evvotec.anymeeting.meeting.data.model.ResultWithCode
import net.evvotec.anymeeting.meeting.data.model.firebird.AttendantInfo
import net.evvotec.anymeeting.meeting.data.model.firebird.HostInfo
import net.evvotec.anymeeting.meeting.data.model.firebird.JoinBeforeHostInfo
import net.evvotec.anymeeting.meeting.data.model.firebird.MeetingInfo
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface FirebirdAuthenticatedApi {

    @FormUrlEncoded
    @POST("/api/meetings/{meetingCode}/attendees/login")
    suspend fun loginAttendee(
        @Path("meetingCode") meetingCode: String,
        @Field("name") name: String,
        @Field("email") email: String,
        @Field("password") password: String?,
        @Field("hashedPassword") hashedPassword: String?
    ): AttendantInfo

    /**
     * Takes no meeting code, so it resolves the active meeting from the request alone.
     */
    @GET("/api/host/meetings/active")
    suspend fun getActiveMeeting(): ResultWithCode<MeetingInfo>?

    @FormUrlEncoded
    @POST("/api/meetings/{meetingCode}")
    suspend fun updateMeetingStatus(
        @Path("meetingCode") meetingCode: String,
        @Field("sessionId") sessionId: Int,
        @Field("statusId") statusId: Int
    )

    /**
     * Sends joinBeforeHostInfo as the request body instead of form fields, unlike the other POSTs.
     */
    @POST("/api/meetings/{meetingCode}/joinBeforeHost")
    suspend fun joinBeforeHost(
        @Path("meetingCode") meetingCode: String,
        @Body joinBeforeHostInfo: JoinBeforeHostInfo?
    ): MeetingInfo?

    @POST("/api/host/meetings/{meetingCode}")
    suspend fun startMeeting(
        @Path("meetingCode") meetingCode: String
    )

    /**
     * Posts to the same path as updateMeetingStatus. The form fields sent (sessionId and statusId
     * here, meetingCode and title below) distinguish the two updates.
     */
    @GET("/api/meetings/{meetingCode}/host")
    suspend fun getHostInfo(@Path("meetingCode") meetingCode: String): ResultWithCode<HostInfo>?

    @FormUrlEncoded
    @POST("/api/meetings/{meetingCode}/attendees/hostlogin")
    suspend fun loginAsHost(
        @Path("meetingCode") meetingCode: String,
        @Field("name") name: String,
        @Field("email") email: String
    ): AttendantInfo

    /**
     * Identical to FirebirdApi.getMeetingInfo. createMeeting below returns the new meeting's value
     * as a String inside ResultWithCode.
     */
    @GET("/api/meetings/{meetingCode}/detail")
    suspend fun getMeetingInfo(
        @Path("meetingCode") meetingCode: String
    ): ResultWithCode<MeetingInfo>?

    @POST("/api/host/meetings")
    suspend fun createMeeting(): ResultWithCode<String>?

    @FormUrlEncoded
    @POST("/api/meetings/{meetingCode}")
    suspend fun updateMeetingDetails(
        @Path("meetingCode") meetingCode: String,
        @Field("meetingCode") newMeetingCode: String,
        @Field("title") title: String
    )
}
