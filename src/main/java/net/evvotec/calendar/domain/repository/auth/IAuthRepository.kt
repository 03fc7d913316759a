/*
 * Suspending lookup that turns a possibly null token into a UserInfo.
 */
package net.evvotec.calendar.domain.repository.auth

import net.evvotec.calendar.domain.model.auth.UserInfo

interface IAuthRepository {
    suspend fun getUserInfo(token: String?): UserInfo
}
