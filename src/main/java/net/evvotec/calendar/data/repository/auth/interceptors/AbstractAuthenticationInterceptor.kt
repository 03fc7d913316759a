/*
 * Adds authentication to each outgoing OkHttp request and retries once with a refreshed credential
 * when the server rejects it. Subclasses supply the header logic through the two Request.Builder
 * extensions: intercept calls addAuthenticationHeader first, and forceRefreshAuthenticationHeader
 * only after a 401 or 403. Non-IO exceptions become a synthetic empty response instead of
 * propagating.
 */
package net.evvotec.calendar.data.repository.auth.interceptors

import java.io.IOException

import net.evvotec.calendar.data.util.NoContentResponseBody

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

import retrofit2.HttpException

abstract class AbstractAuthenticationInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            val request = chain.request()
            val firstRequest = request.newBuilder()
            firstRequest.addAuthenticationHeader()
            val firstResponse = chain.proceed(firstRequest.build())

            val responseCode = firstResponse.code
            // A 401 or 403 triggers exactly one retry, built fresh from the original request. The
            // first response is closed to release its connection, and the retry's response is
            // returned whatever its code.
            if (responseCode == 401) {
                firstResponse.close()
                val secondRequest = request.newBuilder()
                secondRequest.forceRefreshAuthenticationHeader()
                chain.proceed(secondRequest.build())
            } else if (responseCode == 403) {
                firstResponse.close()
                val secondRequest = request.newBuilder()
                secondRequest.forceRefreshAuthenticationHeader()
                chain.proceed(secondRequest.build())
            } else {
                firstResponse
            }
        } catch (ex: IOException) {
            throw ex
        } catch (ex: Exception) {
            // An HttpException keeps its own status; any other failure is reported as 500.
            val code =
                when (ex) {
                    is HttpException -> ex.code()
                    else -> 500
                }
            Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .body(NoContentResponseBody())
                .code(code)
                .message(ex.localizedMessage)
                .build()
        }
    }

    abstract fun Request.Builder.addAuthenticationHeader()

    abstract fun Request.Builder.forceRefreshAuthenticationHeader()

}
