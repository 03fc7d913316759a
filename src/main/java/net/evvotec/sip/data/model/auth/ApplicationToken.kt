/*
 * Holds an access token together with its receipt time and lifetime, both in seconds, and works
 * out whether it is still usable.
 */
package net.evvotec.sip.data.model.auth

import java.util.concurrent.TimeUnit

data class ApplicationToken(
    val tokenType: String,
    val accessToken: String,
    val refreshToken: String?,
    val receivedDateSeconds: Long,
    val ttlSeconds: Long,
    var invalid: Boolean
) {
    val isValid: Boolean
        get() {
            val nowSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
            // The token is valid only strictly before receipt time plus TTL, and only while it is
            // not flagged invalid; for example, a token received at 1000 with a TTL of 3600
            // expires once now reaches 4600.
            return receivedDateSeconds + ttlSeconds > nowSeconds && !invalid
        }
}
