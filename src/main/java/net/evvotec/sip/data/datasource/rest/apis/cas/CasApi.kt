/*
 * Moves raw bytes to and from addresses the caller supplies. upload PUTs a prepared body with
 * per-call headers, and download streams the reply back.
 */
package net.evvotec.sip.data.datasource.rest.apis.cas

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.PUT
import retrofit2.http.Streaming
import retrofit2.http.Url

interface CasApi {

    @PUT
    fun upload(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Single<ResponseBody>

    /**
     * Streaming hands back the body unread instead of buffering it. Wrapping it in Response
     * exposes the status and headers, so HTTP error codes arrive as values, not as stream errors.
     */
    @GET
    @Streaming
    fun download(
        @Url url: String,
        @Header("download-identifier") downloadIdentifier: String
    ): Observable<Response<ResponseBody>>
}
