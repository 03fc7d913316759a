package net.evvotec.calendar.data.model.auth

/**
 * Holds a token's type, access value and expiry, plus a mutable invalid flag.
 */
data class ApplicationToken(
        val tokenType: String,
        val accessToken: String,
        val expireDate: Long,
        var invalid: Boolean
)
