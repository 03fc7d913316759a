/*
 * Looks up a token by refresh token, either from cache, possibly null, or by a fetch that never
 * returns null.
 */
package net.evvotec.sip.authentication.data.repository.auth

import net.evvotec.sip.authentication.data.model.login.ApplicationToken

interface IRefreshTokenRepository {
    fun getCachedToken(refreshToken: String): ApplicationToken?
    fun fetchRefreshedToken(refreshToken: String): ApplicationToken
}
