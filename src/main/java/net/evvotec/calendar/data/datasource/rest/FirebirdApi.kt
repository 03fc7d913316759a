/*
 * Fetches the host's user info, taking the Authorization header value as an explicit argument from
 * the caller.
 */
package net.evvotec.calendar.data.datasource.rest

import net.evvotec.calendar.data.model.firebird.UserInfo
import retrofit2.http.GET
import retrofit2.http.Header

interface FirebirdApi {
    @GET("/api/host")
    suspend fun getUserInfo(@Header("Authorization") token: String): UserInfo
}
