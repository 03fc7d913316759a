/*
 * Creates a random code verifier and its SHA-256 code challenge, both as URL-safe Base64 without
 * padding; the caller passes that same verifier string on to getCodeChallenge.
 */
package net.evvotec.anymeeting.common.util

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.Base64
import javax.inject.Inject

class CodeChallengeHelper @Inject constructor() {

    /**
     * The URL encoder already emits - and _, so only the = padding goes: 32 bytes encode to 44
     * characters, 43 after stripping.
     */
    private fun String.safeString() = replace("+", "-")
        .replace("/", "_")
        .replace("=", "")

    /**
     * Generates a code verifier from 32 random bytes of [SecureRandom], URL-safe Base64 encoded without padding.
     * @return Code verifier as a string
     */
    fun createCodeVerifier(): String {
        val sr = SecureRandom()
        val code = ByteArray(32)
        sr.nextBytes(code)
        return Base64.getUrlEncoder().encodeToString(code).safeString()
    }

    @Throws(NoSuchAlgorithmException::class)
    fun getCodeChallenge(verifier: String): String {
        // Kotlin's toByteArray defaults to UTF-8.
        val bytes: ByteArray = verifier.toByteArray()
        val md: MessageDigest = MessageDigest.getInstance("SHA-256")
        md.update(bytes, 0, bytes.size)
        val digest = md.digest()
        // The 32-byte digest also yields 43 characters.
        return Base64.getUrlEncoder().encodeToString(digest).safeString()
    }
}
