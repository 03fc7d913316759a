/*
 * Supplies a new Retrofit.Builder with the provided converter factory installed. It sets no base
 * URL and no client.
 */
package net.evvotec.calendar.di.api

import dagger.internal.Factory

import javax.inject.Provider

import retrofit2.Converter
import retrofit2.Retrofit

class RestApiModule_ProvideRetrofitBuilderFactory(@JvmField val module: RestApiModule,
        @JvmField val converterFactoryProvider: Provider<Converter.Factory>) :
        Factory<Retrofit.Builder> {

    override fun get(): Retrofit.Builder {
        val converterFactory = converterFactoryProvider.get()
        return Retrofit.Builder()
                .addConverterFactory(converterFactory)
                .validateEagerly(false)
    }
}
