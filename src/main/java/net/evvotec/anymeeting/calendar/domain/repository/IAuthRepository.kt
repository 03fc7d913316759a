package net.evvotec.anymeeting.calendar.domain.repository

import net.evvotec.anymeeting.calendar.domain.model.auth.UserInfo

interface IAuthRepository {

    fun isSignedIn(): Boolean

    /**
     * Suspends: fetches the user info from the server and caches it.
     */
    suspend fun getUserInfo(clearCache: Boolean): UserInfo

    fun getUserInfo(): UserInfo?
}
