/*
 * Supplies bearer-token authentication for the retrying interceptor, using a fixed scope. The
 * first attempt gets the token from an ITokenProvider, and the retry forces a refresh. Both
 * lookups block the calling thread while they run on one dedicated thread. A null token or null
 * access token leaves the request without an Authorization header.
 */
package net.evvotec.calendar.data.repository.auth.interceptors

import java.util.concurrent.Executors

import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import okhttp3.Request

class ApiTokenAuthenticationInterceptor(
    private val tokenProvider: ITokenProvider
) : AbstractAuthenticationInterceptor() {

    private val scope = "scope.firebird"
    /**
     * With a single thread, token fetches and refreshes from concurrent requests run one after
     * another.
     */
    private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    private fun Request.Builder.addBearerHeader(token: String) = addHeader("Authorization", "Bearer $token")

    override fun Request.Builder.addAuthenticationHeader() {
        runBlocking {
            withContext(dispatcher) {
                tokenProvider.getToken(scope)
            }?.let {
                it.accessToken?.let { accessToken ->
                    addBearerHeader(accessToken)
                }
            }
        }
    }

    override fun Request.Builder.forceRefreshAuthenticationHeader() {
        runBlocking {
            withContext(dispatcher) {
                tokenProvider.refreshToken(scope)
            }?.let {
                it.accessToken?.let { accessToken ->
                    addBearerHeader(accessToken)
                }
            }
        }
    }
}
