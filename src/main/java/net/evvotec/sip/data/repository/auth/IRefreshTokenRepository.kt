package net.evvotec.sip.data.repository.auth

import net.evvotec.sip.data.model.auth.ApplicationToken
import net.evvotec.sip.data.model.configuration.IpsOAuthTokenHolder

/**
 * Both methods return a nullable token, so callers must handle a missing result.
 */
interface IRefreshTokenRepository {
    fun getApplicationToken(tokenType: String): ApplicationToken?
    fun forceRefreshApplicationToken(tokenType: String): ApplicationToken?
    /** The call-forwarding portal's access token; throws when none can be had. */
    fun getAccessToken(): String
    /** The IPS token; isRepeated forces a fresh one. */
    fun getIpsOAuthToken(isRepeated: Boolean): IpsOAuthTokenHolder
}
