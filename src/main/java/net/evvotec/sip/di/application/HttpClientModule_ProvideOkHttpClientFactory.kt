/*
 * Builds the main OkHttpClient. get() resolves two interceptor lists, logs through the module's
 * logger and sets 60-second connect, read and write timeouts. It registers the first list as
 * application interceptors and the second as network interceptors, then builds the client. A new
 * client is created on every call.
 */
package net.evvotec.sip.di.application

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class HttpClientModule_ProvideOkHttpClientFactory(
    val httpClientModule: HttpClientModule,
    val interceptorsProvider: Provider<List<@JvmSuppressWildcards Interceptor>>,
    val networkInterceptorsProvider: Provider<List<@JvmSuppressWildcards Interceptor>>
) : Factory<OkHttpClient> {
    override fun get(): OkHttpClient {
        val interceptors = interceptorsProvider.get()
        val networkInterceptors = networkInterceptorsProvider.get()
        httpClientModule.logger.log("[HttpClientModule.provideOkHttpClient]")
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(60000L, TimeUnit.MILLISECONDS)
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS)
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS)
        // Interceptors are added in list order, which is the order they run; an empty list adds
        // none.
        for (interceptor in interceptors) {
            builder.addInterceptor(interceptor)
        }
        // In OkHttp, network interceptors see each actual network request, including redirects and
        // retries, whereas application interceptors see the call once.
        for (interceptor in networkInterceptors) {
            builder.addNetworkInterceptor(interceptor)
        }
        return builder.build()
    }
}
