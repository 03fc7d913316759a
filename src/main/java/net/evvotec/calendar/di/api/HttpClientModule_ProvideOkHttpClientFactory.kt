/*
 * Supplies an OkHttpClient. Each get() takes a builder from the builder provider and calls build()
 * on it, so every call produces a new client from whatever builder that provider returns.
 */
package net.evvotec.calendar.di.api

import dagger.internal.Factory

import java.util.Objects

import javax.inject.Provider

import okhttp3.OkHttpClient

class HttpClientModule_ProvideOkHttpClientFactory(@JvmField val module: HttpClientModule,
                                                  @JvmField val okHttpBuilderProvider: Provider<OkHttpClient.Builder>) : Factory<OkHttpClient> {

    override fun get(): OkHttpClient {
        val okHttpBuilder = okHttpBuilderProvider.get()
        val okHttpClient = okHttpBuilder.build()
        // Throws a NullPointerException with the @Provides message if build() returned null, so
        // callers never receive a null client.
        return Objects.requireNonNull<OkHttpClient>(
                okHttpClient,
                "Cannot return null from a non-@Nullable @Provides method"
        )
    }
}
