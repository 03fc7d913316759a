package net.evvotec.sip.domain.model.auth

/**
 * Immutable class representing user authorization token.
 *
 * @param tokenType token type string
 * @param accessToken string representation of token
 * @param refreshToken string representation of token, used to refresh the main token
 * @param receivedDateSeconds token receive date as system seconds
 * @param ttlSeconds token time to live in seconds
 */
data class Token(
    val tokenType: String,
    val accessToken: String,
    val refreshToken: String?,
    val receivedDateSeconds: Long,
    val ttlSeconds: Long,
)
