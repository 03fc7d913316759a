/*
 * Adds authentication to each outgoing OkHttp request and retries once with a forcibly refreshed
 * header when the server answers 401 or 403. Subclasses supply the two header steps, and
 * proceedWithAuthentication applies one to a copy of the request and forwards it. Exceptions other
 * than I/O errors become synthetic responses instead of being thrown.
 */
package net.evvotec.anymeeting.common.data.auth.interceptors

import net.evvotec.anymeeting.common.data.model.NoContentResponseBody
import net.evvotec.anymeeting.common.data.model.auth.StsAuthException
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import retrofit2.HttpException
import java.io.IOException

abstract class AbstractAuthenticationInterceptor : Interceptor {
    abstract fun addAuthenticationHeader(builder: Request.Builder)
    abstract fun forceRefreshAuthenticationHeader(builder: Request.Builder)

    override fun intercept(chain: Interceptor.Chain): Response {
        return runCatching {
            proceedWithAuthentication(chain) { addAuthenticationHeader(it) }.run {
                when (code) {
                    401, 403 -> {
                        // The first response must be closed before proceeding again on the same
                        // chain; the retry's response is returned whatever its code, so there is
                        // only one retry.
                        close()
                        proceedWithAuthentication(chain) { forceRefreshAuthenticationHeader(it) }
                    }
                    else -> this
                }
            }
        }.recoverCatching {
            // StsAuthException becomes its own auth error response; IOException is rethrown so
            // network failures still surface as exceptions.
            when (it) {
                // only exceptions are turned into responses; errors propagate
                !is Exception -> throw it
                is StsAuthException -> it.asAuthErrorResponse(chain.request())
                is IOException -> throw it
                else -> {
                    // An HttpException keeps its status, so a wrapped 404 yields a 404 response;
                    // anything else yields 500.
                    val statusCode = if (it is HttpException) {
                        it.code()
                    } else {
                        500
                    }
                    // The response has an empty body and carries the exception message, so callers
                    // see an HTTP error rather than an exception.
                    Response.Builder()
                        .request(chain.request())
                        .protocol(Protocol.HTTP_1_1)
                        .body(NoContentResponseBody())
                        .code(statusCode)
                        .message(it.localizedMessage.orEmpty())
                        .build()
                }
            }
        }.getOrThrow()
    }

    private fun proceedWithAuthentication(chain: Interceptor.Chain, function: (Request.Builder) -> Unit): Response {
        // Both attempts start from the chain's original request, not from the first authenticated
        // one.
        val newRequestBuilder = chain.request().newBuilder()
        function(newRequestBuilder)
        val authenticatedRequest = newRequestBuilder.build()
        return chain.proceed(authenticatedRequest)
    }
}
