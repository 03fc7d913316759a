/*
 * Supplies the graph with the OkHttpClient that okHttpClientProvider returns, unchanged. This
 * factory neither builds nor configures a client itself.
 */
package net.evvotec.anymeeting.meeting.di.data

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import okhttp3.OkHttpClient

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class SocketModule_ProvideOkHttpClientFactory(
  val module: SocketModule,
  val okHttpClientProvider: Provider<OkHttpClient>
) : Factory<OkHttpClient> {
  override fun get(): OkHttpClient = okHttpClientProvider.get()
}
