/*
 * Creates a new RestApiServiceGenerator on every get() from the Retrofit.Builder and OkHttpClient
 * supplied by their providers. It sits between the Retrofit builder and OkHttp client factories
 * and the API factories, which call createService on the generator it returns.
 */
package net.evvotec.calendar.di.api

import dagger.internal.Factory

import javax.inject.Provider

import net.evvotec.calendar.di.api.models.RestApiServiceGenerator

import okhttp3.OkHttpClient

import retrofit2.Retrofit

class RestApiModule_ProvideRestApiServiceGeneratorFactory(@JvmField val module: RestApiModule,
                                                           @JvmField val retrofitBuilderProvider: Provider<Retrofit.Builder>,
                                                           @JvmField val okHttpClientProvider: Provider<OkHttpClient>) : Factory<RestApiServiceGenerator> {

    override fun get(): RestApiServiceGenerator {
        val retrofitBuilder = retrofitBuilderProvider.get()
        val okHttpClient = okHttpClientProvider.get()
        // Both the builder and the client are resolved fresh for each generator, so any scoping
        // depends on how those providers are bound.
        return RestApiServiceGenerator(retrofitBuilder, okHttpClient)
    }
}
