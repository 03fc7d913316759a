/*
 * Retrofit interface for the meeting endpoints used without authentication. It covers attendee
 * login by meeting code and meeting lookup by shortcut URL or by code.
 */
package net.evvotec.anymeeting.meeting.data.datasource.rest

import net.evvotec.anymeeting.meeting.data.model.ResultWithCode
import net.evvotec.anymeeting.meeting.data.model.firebird.AttendantInfo
import net.evvotec.anymeeting.meeting.data.model.firebird.MeetingInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface FirebirdApi {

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
     * Unlike getMeetingInfo, this returns the bare MeetingInfo rather than one wrapped in
     * ResultWithCode.
     */
    @GET("/api/meetings/shortcutURL/{meetingShortcutURL}")
    suspend fun getMeetingInfoByShortcut(
        @Path("meetingShortcutURL") meetingShortcutURL: String
    ): MeetingInfo?

    @GET("/api/meetings/{meetingCode}/detail")
    suspend fun getMeetingInfo(
        @Path("meetingCode") meetingCode: String
    ): ResultWithCode<MeetingInfo>?
}
