/*
 * Supplies the graph with an OkHttpClient produced from the okHttpClient builder that
 * MeetingDependencies exposes.
 */
package net.evvotec.anymeeting.meeting.di.data

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import net.evvotec.anymeeting.meeting.api.MeetingDependencies

import okhttp3.OkHttpClient

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RestApiModule_ProvideOkHttpClientFactory(
  val module: RestApiModule,
  val dependenciesProvider: Provider<MeetingDependencies>
) : Factory<OkHttpClient> {
  override fun get(): OkHttpClient {
    val dependencies = dependenciesProvider.get()
    // build() runs on every get, so each call returns a new client made from whatever that shared
    // builder holds at that moment.
    return dependencies.okHttpClient.build()
  }
}
