/*
 * Exposes a PKCE code verifier and the challenge derived from it.
 */
package net.evvotec.anymeeting.common.data.cache

import java.security.NoSuchAlgorithmException

interface IPKCECodesStorage {
    val codeVerifier: String

    @get:Throws(NoSuchAlgorithmException::class)
    val codeChallenge: String
}
