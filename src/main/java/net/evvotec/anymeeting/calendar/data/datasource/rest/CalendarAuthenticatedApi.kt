/*
 * Declares Retrofit suspend endpoints for an authenticated user's calendar connection. One path,
 * /api/v1/connection, is read by GET, written by POST with a confirmation body and removed by
 * DELETE. Next to these are calls for impersonation, features, the sign-up URL and event
 * scheduling. Every GET declares a nullable result, so callers must handle null.
 */
package net.evvotec.anymeeting.calendar.data.datasource.rest

import net.evvotec.anymeeting.calendar.data.model.calendar.CalendarSignUpConfirmation
import net.evvotec.anymeeting.calendar.data.model.calendar.CalendarSignUpUrl
import net.evvotec.anymeeting.calendar.data.model.calendar.ConnectImpersonateRequest
import net.evvotec.anymeeting.calendar.data.model.calendar.FeaturesResponse
import net.evvotec.anymeeting.calendar.data.model.calendar.ScheduleMeetingRequest
import net.evvotec.anymeeting.calendar.data.model.calendar.UserCalendarStatus
import net.evvotec.anymeeting.calendar.data.model.common.ScheduledMeetingData
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST

interface CalendarAuthenticatedApi {

    /**
     * The leading slash makes Retrofit resolve each path from the host root of the base URL.
     */
    @GET("/api/v1/connection")
    suspend fun getConnection(): UserCalendarStatus?

    @GET("/api/v1/connection/impersonate")
    suspend fun getImpersonationStatus(): Boolean?

    @GET("/api/v1/features")
    suspend fun getFeatures(): FeaturesResponse?

    @GET("/api/v1/connection/url")
    suspend fun getSignUpUrl(): CalendarSignUpUrl?

    @POST("/api/v1/connection")
    suspend fun confirmConnection(@Body confirmation: CalendarSignUpConfirmation)

    @POST("/api/v1/connection/impersonate")
    suspend fun connectImpersonate(@Body request: ConnectImpersonateRequest): UserCalendarStatus

    /**
     * Returns the same ScheduledMeetingData type that the Firebird scheduled-meetings call lists.
     */
    @POST("/api/v1/events")
    suspend fun scheduleMeeting(@Body request: ScheduleMeetingRequest): ScheduledMeetingData?

    @DELETE("/api/v1/connection")
    suspend fun deleteConnection()
}
