/*
 * Wraps the Gson instance from its provider in a new GsonConverterFactory on each get(). Retrofit
 * then converts request and response bodies to and from JSON with that Gson's settings.
 */
package net.evvotec.calendar.di.api

import com.google.gson.Gson

import dagger.internal.Factory

import javax.inject.Provider

import retrofit2.converter.gson.GsonConverterFactory

class RestApiModule_ProvideConverterFactoryFactory(@JvmField val module: RestApiModule,
                                                    @JvmField val gsonProvider: Provider<Gson>) : Factory<GsonConverterFactory> {

    override fun get(): GsonConverterFactory {
        val gson = gsonProvider.get()
        return GsonConverterFactory.create(gson)
    }
}
