/*
 * Builds an OkHttpClient from the okHttpClientBuilder exposed by CalendarDependencies, calling
 * build() afresh on every get().
 */
package net.evvotec.anymeeting.calendar.di.data

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.calendar.api.CalendarDependencies
import okhttp3.OkHttpClient

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RestApiModule_ProvideOkHttpClientFactory(
  val module: RestApiModule,
  val dependenciesProvider: Provider<CalendarDependencies>
) : Factory<OkHttpClient> {
  override fun `get`(): OkHttpClient {
    val dependencies = dependenciesProvider.get()
    // OkHttp's build() returns a new client from the builder's current settings, so any
    // interceptors or timeouts already added to that builder are copied into it.
    return dependencies.okHttpClientBuilder.build()
  }
}
