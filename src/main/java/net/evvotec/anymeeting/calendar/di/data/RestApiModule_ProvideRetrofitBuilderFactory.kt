/*
 * Creates a fresh Retrofit.Builder per get() and registers the provided converter factory on it.
 */
package net.evvotec.anymeeting.calendar.di.data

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
  override fun `get`(): Retrofit.Builder {
    val converterFactory = converterFactoryProvider.get()
    // A new builder on each call keeps converter registrations from piling up, because
    // addConverterFactory appends to the builder's list rather than replacing it.
    val builder = Retrofit.Builder()
    builder.addConverterFactory(converterFactory)
    // No base URL or client is set here, and Retrofit's build() throws IllegalStateException until
    // a base URL is added.
    return builder
  }
}
