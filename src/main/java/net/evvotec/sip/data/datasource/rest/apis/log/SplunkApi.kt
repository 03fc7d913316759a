/*
 * Retrofit contract for sending log files to a Splunk raw collector endpoint.
 */
package net.evvotec.sip.data.datasource.rest.apis.log

import io.reactivex.rxjava3.core.Completable
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface SplunkApi {

    /**
     * Sends one multipart file part, with source, host and sourcetype as query parameters; with
     * the RxJava adapter the Completable ignores the body and fails on an unsuccessful response.
     */
    @POST("services/collector/raw")
    @Multipart
    fun sendLogEntry(
        @Part filePart: MultipartBody.Part,
        @Query("source") source: String,
        @Query("host") host: String,
        @Query("sourcetype") sourcetype: String,
    ): Completable

}
