/*
 * A single Retrofit call that downloads an image from a full URL given at call time, which takes
 * the place of the base URL, and returns the raw body.
 */
package net.evvotec.sip.data.datasource.rest.apis.api

import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Url

interface ImagesApi {
    @GET
    fun fetchImage(
        @Url imageUrl: String
    ): Single<ResponseBody>
}
