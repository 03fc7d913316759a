/*
 * Sends HTTP Basic authorization built from a fixed client credential string, with the same header
 * on the first attempt and on the retry after a 401.
 */
package net.evvotec.sip.utils.http.auth

import android.util.Base64
import okhttp3.Request

internal class ClientIdAuthenticationInterceptor : AbstractAuthenticationInterceptor() {

    private fun addClientIdAuthHeader(builder: Request.Builder) {
        // Base64.DEFAULT wraps lines and ends the output with a newline, so trim and replace strip
        // these to keep the header value on one line.
        val clientIdBase64Encoded = "CLIENT_ID:CLIENT_SECRET"
            .toByteArray(Charsets.UTF_8)
            .let { clientToken -> Base64.encodeToString(clientToken, Base64.DEFAULT) }
            .trim()
            .replace("\n", "")

        builder.header("Authorization", "${AUTHORIZATION_TYPE_BASIC} $clientIdBase64Encoded")
    }

    override fun addAuthHeader(builder: Request.Builder) {
        addClientIdAuthHeader(builder)
    }

    override fun addRefreshedAuthHeader(builder: Request.Builder) {
        addAuthHeader(builder)
    }

    companion object {
        private const val AUTHORIZATION_TYPE_BASIC = "Basic"
    }

}
