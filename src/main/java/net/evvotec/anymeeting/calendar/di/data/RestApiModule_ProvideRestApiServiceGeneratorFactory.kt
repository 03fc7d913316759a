/*
 * Combines a Retrofit.Builder and an OkHttpClient, each resolved from its provider, into a new
 * RestApiServiceGenerator on every get(). The calendar and Firebird API factories then obtain
 * their services through such a generator.
 */
package net.evvotec.anymeeting.calendar.di.data

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.common.data.rest.RestApiServiceGenerator
import okhttp3.OkHttpClient
import retrofit2.Retrofit

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RestApiModule_ProvideRestApiServiceGeneratorFactory(
  val module: RestApiModule,
  val retrofitBuilderProvider: Provider<Retrofit.Builder>,
  val okHttpClientProvider: Provider<OkHttpClient>
) : Factory<RestApiServiceGenerator> {
  override fun `get`(): RestApiServiceGenerator {
    val retrofitBuilder = retrofitBuilderProvider.get()
    val okHttpClient = okHttpClientProvider.get()
    // Both dependencies are fetched on each call, so each generator gets whatever instances the
    // providers hand out at that moment.
    return RestApiServiceGenerator(retrofitBuilder, okHttpClient)
  }
}
