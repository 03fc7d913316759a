/*
 * Keeps one PKCE code verifier in preferences. The helper creates it on first read. The challenge
 * is derived again from that stored verifier on each access.
 */
package net.evvotec.anymeeting.common.data.cache

import java.security.NoSuchAlgorithmException
import javax.inject.Inject
import javax.inject.Named
import net.evvotec.anymeeting.common.util.CodeChallengeHelper

class PKCECodesStorage @Inject constructor(
    @Named private val prefsStorage: PrefsStorage,
    private val codeChallengeHelper: CodeChallengeHelper
) : IPKCECodesStorage {

    private fun createAndSaveCodeVerifier(): String {
        val codeVerifier = codeChallengeHelper.createCodeVerifier()
        prefsStorage.storeString(PrefsStorage.PREF_CODE_VERIFIER, codeVerifier)
        return codeVerifier
    }

    override val codeVerifier: String
        get() {
            val codeVerifier = prefsStorage.getString(PrefsStorage.PREF_CODE_VERIFIER)
            return codeVerifier ?: createAndSaveCodeVerifier()
        }

    override val codeChallenge: String
        @Throws(NoSuchAlgorithmException::class)
        get() {
            // Reading codeVerifier here may create and store the verifier itself. That keeps the
            // challenge matched to the verifier that later reads return, as long as the key stays
            // stored.
            return codeChallengeHelper.getCodeChallenge(codeVerifier)
        }
}
