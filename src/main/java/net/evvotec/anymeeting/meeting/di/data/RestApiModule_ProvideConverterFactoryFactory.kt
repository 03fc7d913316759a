/*
 * Supplies the graph with a Retrofit Converter.Factory that reads and writes bodies through the
 * Gson instance from gsonProvider.
 */
package net.evvotec.anymeeting.meeting.di.data

import com.google.gson.Gson

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RestApiModule_ProvideConverterFactoryFactory(
  val module: RestApiModule,
  val gsonProvider: Provider<Gson>
) : Factory<Converter.Factory> {
  /**
   * Each call creates a new GsonConverterFactory around the Gson the provider returns.
   */
  override fun get(): Converter.Factory = GsonConverterFactory.create(gsonProvider.get())
}
