/*
 * Authenticates requests with a Bearer access token, using the provider's normal token first and a
 * forced refresh on the base class's 401/403 retry.
 */
package net.evvotec.anymeeting.common.data.auth.interceptors

import kotlinx.coroutines.runBlocking
import net.evvotec.anymeeting.common.data.auth.ITokenProvider
import okhttp3.Request

class ApiTokenAuthenticationInterceptor(private val tokenProvider: ITokenProvider) :
    AbstractAuthenticationInterceptor() {

    override fun addAuthenticationHeader(builder: Request.Builder) {
        // The provider calls are blocking, so the interceptor thread waits for the token.
        runBlocking {
            // A null token or access token leaves the request without an Authorization header.
            tokenProvider.getRefreshedApiToken()?.accessToken?.let { token ->
                authenticateRequest(builder, token)
            }
        }
    }

    override fun forceRefreshAuthenticationHeader(builder: Request.Builder) {
        runBlocking {
            tokenProvider.forceRefreshedApiToken()?.accessToken?.let { token ->
                authenticateRequest(builder, token)
            }
        }
    }

    private fun authenticateRequest(builder: Request.Builder, token: String) {
        builder.header("Authorization", "Bearer $token")
    }
}
