/*
 * Declares the Retrofit endpoints for linking an external calendar: fetch a sign-up URL, post back
 * the state and code, read or delete the connection, check for and connect an impersonated account
 * by email, and read feature flags.
 */
package net.evvotec.calendar.data.datasource.rest

import net.evvotec.calendar.data.model.calendar.CalendarSignUpConfirmation
import net.evvotec.calendar.data.model.calendar.CalendarSignUpUrl
import net.evvotec.calendar.data.model.calendar.ConnectImpersonateRequest
import net.evvotec.calendar.data.model.calendar.FeaturesResponse
import net.evvotec.calendar.data.model.calendar.UserCalendarStatus
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST

interface CalendarApi {

    @GET("/api/v1/connection/url")
    suspend fun getCalendarSignUpUrl(): CalendarSignUpUrl

    /**
     * Returns nothing, so success shows only as the call completing without throwing.
     */
    @POST("/api/v1/connection")
    suspend fun confirmSignUp(@Body confirmation: CalendarSignUpConfirmation)

    @GET("/api/v1/connection")
    suspend fun getUserCalendarStatus(): UserCalendarStatus

    @DELETE("/api/v1/connection")
    suspend fun disconnectCalendar()

    @GET("/api/v1/connection/impersonate")
    suspend fun isImpersonateAccountExist(): Boolean

    /**
     * Posts the email and returns the connection status that results.
     */
    @POST("/api/v1/connection/impersonate")
    suspend fun connectImpersonateAccount(@Body impersonateRequest: ConnectImpersonateRequest): UserCalendarStatus

    @GET("/api/v1/features")
    suspend fun getFeatures(): FeaturesResponse
}
