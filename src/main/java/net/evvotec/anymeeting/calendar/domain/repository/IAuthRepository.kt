package net.evvotec.anymeeting.calendar.domain.repository

import net.evvotec.anymeeting.calendar.domain.model.auth.UserInfo

interface IAuthRepository {

    fun isSignedIn(): Boolean

    /**
     * Suspends, and the returned user info may be null.
     */
    suspend fun setSignedIn(isSignedIn: Boolean): UserInfo?

    fun getUserInfo(): UserInfo?
}
