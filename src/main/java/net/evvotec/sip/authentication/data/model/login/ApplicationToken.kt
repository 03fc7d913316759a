/*
 * Holds a token with its receive time and lifetime, both in seconds; the mutable invalid flag
 * overrides expiry.
 */
package net.evvotec.sip.authentication.data.model.login

import java.util.concurrent.TimeUnit

data class ApplicationToken(
    val tokenType: String,
    val accessToken: String,
    val refreshToken: String?,
    val receivedDateSeconds: Long,
    val ttlSeconds: Long,
    var invalid: Boolean = false
) {

    fun isValid(): Boolean {
        val currentSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        // Received at 1000 with ttl 300: valid through second 1299.
        return receivedDateSeconds + ttlSeconds > currentSeconds && !invalid
    }
}
