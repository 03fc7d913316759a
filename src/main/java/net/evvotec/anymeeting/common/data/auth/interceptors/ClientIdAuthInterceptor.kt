/*
 * Sends HTTP Basic credentials, built once from the client id and secret, on each request.
 */
package net.evvotec.anymeeting.common.data.auth.interceptors

import android.util.Base64
import app.text.StringFormatter
import okhttp3.Request

class ClientIdAuthInterceptor(clientId: String, clientSecret: String) : AbstractAuthenticationInterceptor() {
    /**
     * Base64.DEFAULT inserts line breaks, so trimming and removing newlines keep the header on one
     * line.
     */
    private val authHeader = Base64.encodeToString(
        StringFormatter.concat3(clientId, ":", clientSecret).toByteArray(), Base64.DEFAULT
    )
        ?.trim()
        ?.replace("\n", "")

    override fun addAuthenticationHeader(builder: Request.Builder) {
        builder.header("Authorization", "Basic $authHeader")
    }

    /**
     * Basic credentials have nothing to refresh, so the retry adds no header.
     */
    override fun forceRefreshAuthenticationHeader(builder: Request.Builder) {
        // n\a
    }
}
