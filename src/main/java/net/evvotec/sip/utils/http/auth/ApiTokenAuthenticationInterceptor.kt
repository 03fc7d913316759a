/*
 * Supplies Bearer tokens for the application token selected by tokenKey, using the stored token
 * first and a forced refresh after a 401.
 */
package net.evvotec.sip.utils.http.auth

import net.evvotec.sip.data.repository.auth.IRefreshTokenRepository
import okhttp3.Request

class ApiTokenAuthenticationInterceptor(
    private val tokenKey: String,
    private val refreshTokenRepository: IRefreshTokenRepository
) : AbstractAuthenticationInterceptor() {

    override fun addAuthHeader(builder: Request.Builder) {
        // A null token leaves the builder unchanged, so the request goes out without this header.
        val accessToken = refreshTokenRepository.getApplicationToken(tokenKey)?.accessToken ?: return

        builder.header("Authorization", "Bearer $accessToken")
    }

    override fun addRefreshedAuthHeader(builder: Request.Builder) {
        // If the refresh yields no token, the retry keeps the header from the first attempt.
        val accessToken = refreshTokenRepository.forceRefreshApplicationToken(tokenKey)?.accessToken ?: return

        builder.header("Authorization", "Bearer $accessToken")
    }
}
