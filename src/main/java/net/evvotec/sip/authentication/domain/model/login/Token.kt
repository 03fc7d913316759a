/*
 * Holds the same fields as the application token but without the invalid flag. hashCode and
 * toString are written by hand, while equals stays the generated one over all five fields, so
 * equal tokens still hash alike.
 */
package net.evvotec.sip.authentication.domain.model.login

data class Token(
    val tokenType: String,
    val accessToken: String,
    val receivedDateSeconds: Long,
    val refreshToken: String?,
    val ttlSeconds: Long
) {

    // Hash and text list the refresh token before the received date, unlike the constructor
    override fun hashCode(): Int {
        // Combines the fields one by one, multiplying by 31 at each step.
        var result = tokenType.hashCode()
        result = 31 * result + accessToken.hashCode()
        // A null refresh token adds 0.
        result = 31 * result + (refreshToken?.hashCode() ?: 0)
        result = 31 * result + receivedDateSeconds.hashCode()
        return 31 * result + ttlSeconds.hashCode()
    }

    override fun toString(): String =
        "Token(tokenType=$tokenType, accessToken=$accessToken, refreshToken=$refreshToken, " +
            "receivedDateSeconds=$receivedDateSeconds, ttlSeconds=$ttlSeconds)"
}
