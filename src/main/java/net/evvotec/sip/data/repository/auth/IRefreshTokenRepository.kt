package net.evvotec.sip.data.repository.auth

import net.evvotec.sip.data.model.auth.ApplicationToken

/**
 * Both methods return a nullable token, so callers must handle a missing result.
 */
interface IRefreshTokenRepository {
    fun refreshApplicationToken(refreshToken: String): ApplicationToken?
    fun getApplicationToken(code: String): ApplicationToken?
}
