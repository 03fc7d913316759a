/*
 * Converts an AccessToken login response into domain Token objects stamped with the current time.
 * It also rebuilds an ApplicationToken from its JSON form, read from the keys tokenType,
 * accessToken, refreshToken, receivedDate, ttl and invalid.
 */
package net.evvotec.sip.data.model.login.mapper

import java.util.concurrent.TimeUnit

import net.evvotec.sip.data.model.auth.ApplicationToken
import net.evvotec.sip.data.model.login.AccessToken
import net.evvotec.sip.domain.model.auth.Token

import org.json.JSONException
import org.json.JSONObject

class LoginDataMapper {

    companion object {

        /**
         * Returns one Token, or two when an IPS token is present; both share the refresh token and
         * the same received time.
         */
        fun toTokens(tokenType: String, token: AccessToken): Array<Token> {
            val list = arrayListOf<Token>()
            // Whole seconds since the epoch, truncated, so 1,700,000,123 ms becomes 1,700,000 s.
            val now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())

            val accessToken = token.accessToken
            val refreshToken = token.refreshToken
            val ttl = token.expiresIn

            list.add(
                Token(tokenType, accessToken, refreshToken, now, ttl)
            )

            if (token.ipsToken != null) {
                // A missing ipsTokenTtl gives this token a TTL of 0.
                list.add(
                    Token(
                        "auth.ips",
                        token.ipsToken!!,
                        refreshToken,
                        now,
                        token.ipsTokenTtl ?: 0
                    )
                )
            }

            return list.toTypedArray<Token>()
        }

        /**
         * Null input returns null. Malformed JSON, or a missing tokenType, accessToken or invalid
         * key, throws JSONException, while the optional keys fall back to defaults, with 0 for the
         * two longs.
         */
        @Throws(JSONException::class)
        fun parseApplicationToken(json: String?): ApplicationToken? {
            if (json != null) {
                val jsonObject = JSONObject(json)

                val tokenType = jsonObject.getString("tokenType")
                val accessToken = jsonObject.getString("accessToken")
                val refreshToken = jsonObject.optString("refreshToken")
                val receivedDate = jsonObject.optLong("receivedDate")
                val ttl = jsonObject.optLong("ttl")
                val invalid = jsonObject.getBoolean("invalid")

                return ApplicationToken(
                    tokenType,
                    accessToken,
                    refreshToken,
                    receivedDate,
                    ttl,
                    invalid
                )
            }
            return null
        }
    }
}
