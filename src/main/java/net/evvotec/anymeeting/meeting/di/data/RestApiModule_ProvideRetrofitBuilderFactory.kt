/*
 * Supplies the graph with a Retrofit.Builder that only has the converter factory from
 * converterFactoryProvider added. No base URL or client is set here.
 */
package net.evvotec.anymeeting.meeting.di.data

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import retrofit2.Converter
import retrofit2.Retrofit

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RestApiModule_ProvideRetrofitBuilderFactory(
  val module: RestApiModule,
  val converterFactoryProvider: Provider<Converter.Factory>
) : Factory<Retrofit.Builder> {
  override fun get(): Retrofit.Builder {
    val converterFactory = converterFactoryProvider.get()
    // Each call returns a new builder, so one caller's changes never reach a builder handed to
    // another.
    val builder = Retrofit.Builder()
    builder.addConverterFactory(converterFactory)
    return builder
  }
}
