/*
 * Creates Retrofit service proxies from one shared builder and a base OkHttp client. An optional
 * interceptor goes into a derived client, so the base client stays unchanged.
 */
package net.evvotec.anymeeting.common.data.rest

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class RestApiServiceGenerator(
    private val mRetrofitBuilder: Retrofit.Builder,
    private val mOkHttpClient: OkHttpClient
) {

    fun <S> createService(serviceClass: Class<S>, baseUrl: String): S {
        return createService(serviceClass, baseUrl, null)
    }

    fun <S> createService(
        serviceClass: Class<S>,
        baseUrl: String?,
        interceptor: Interceptor?
    ): S {

        // The builder is shared, so a base URL set here carries over to later calls that pass
        // null.
        baseUrl?.let { mRetrofitBuilder.baseUrl(it) }

        val retrofit = mRetrofitBuilder.client(buildOkHttp(interceptor)).build()
        return retrofit.create(serviceClass)
    }

    private fun buildOkHttp(interceptor: Interceptor?): OkHttpClient {
        return if (interceptor == null) {
            mOkHttpClient
        } else {
            mOkHttpClient.newBuilder()
                .apply {
                    // Index 0 makes it run before the client's existing application interceptors.
                    interceptors().add(0, interceptor)
                }.build()
        }
    }
}
