/*
 * Token set with an expiry in epoch milliseconds and a settable invalid flag.
 */
package net.evvotec.anymeeting.common.data.model.auth

data class ApplicationToken(
    val tokenType: String,
    val accessToken: String,
    val refreshToken: String? = null,
    val idToken: String? = null,
    val expireDate: Long,
    var invalid: Boolean = false
) {
    /**
     * True only while the token is not flagged and expireDate lies strictly after the current
     * time.
     */
    val isValid: Boolean
        get() = !invalid && expireDate - System.currentTimeMillis() > 0
}
