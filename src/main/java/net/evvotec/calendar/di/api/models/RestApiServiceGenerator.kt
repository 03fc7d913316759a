/*
 * Creates Retrofit service proxies from an injected builder and HTTP client, optionally overriding
 * the base URL and running one extra interceptor first.
 */
package net.evvotec.calendar.di.api.models

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class RestApiServiceGenerator constructor(
    val retrofitBuilder: Retrofit.Builder,
    val okHttpClient: OkHttpClient
) {

    fun <S> createService(
        serviceClass: Class<S>,
        baseUrl: String?,
        interceptor: Interceptor?
    ): S {
        if (baseUrl != null) {
            // The builder is shared and mutated, so this URL stays set for later calls that pass
            // null.
            retrofitBuilder.baseUrl(baseUrl)
        }
        retrofitBuilder.client(
            if (interceptor == null) {
                okHttpClient
            } else {
                okHttpClient.newBuilder().also {
                    it.interceptors().add(0, interceptor)
                }.build()
            }
        )
        return retrofitBuilder.build().create(serviceClass)
    }
}
