/*
 * Hands out an OkHttpClient.Builder preset with 30-second connect, read and write timeouts and no
 * interceptors. get() delegates to the static provideCleanOkHttpClientBuilder, which logs through
 * the module's logger. The builder is returned unbuilt, so callers can add their own settings
 * before build().
 */
package net.evvotec.sip.di.application

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class HttpClientModule_ProvideCleanOkHttpClientBuilderFactory(val httpClientModule: HttpClientModule) :
    Factory<OkHttpClient.Builder> {
    override fun get(): OkHttpClient.Builder {
        return provideCleanOkHttpClientBuilder(httpClientModule)
    }

    companion object {
        @JvmStatic
        fun provideCleanOkHttpClientBuilder(httpClientModule: HttpClientModule): OkHttpClient.Builder {
            httpClientModule.logger.log("[HttpClientModule.provideOkHttpClient]")
            val builder = OkHttpClient.Builder()
            // 30000 ms is 30 s, half the 60 s that HttpClientModule_ProvideOkHttpClientFactory
            // uses.
            builder.connectTimeout(30000L, TimeUnit.MILLISECONDS)
            builder.readTimeout(30000L, TimeUnit.MILLISECONDS)
            builder.writeTimeout(30000L, TimeUnit.MILLISECONDS)
            return builder
        }
    }
}
