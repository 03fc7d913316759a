/*
 * Supplies the graph with a FirebirdApi service that RestApiServiceGenerator creates against
 * EnvConfig.baseUrl, with no interceptor passed in.
 */
package net.evvotec.anymeeting.meeting.di.data

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import net.evvotec.anymeeting.EnvConfig
import net.evvotec.anymeeting.common.data.rest.RestApiServiceGenerator
import net.evvotec.anymeeting.meeting.data.datasource.rest.FirebirdApi

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RestApiModule_ProvideFirebirdApiFactory(
  val module: RestApiModule,
  val generatorProvider: Provider<RestApiServiceGenerator>
) : Factory<FirebirdApi> {
  override fun get(): FirebirdApi {
    val generator = generatorProvider.get()
    // The base URL comes from the static EnvConfig, not from the graph, so every instance targets
    // the same address.
    val api = generator.createService(FirebirdApi::class.java, EnvConfig.baseUrl)
    // If the generator returns null, checkNotNullFromProvides throws, so null is never injected.
    return Preconditions.checkNotNullFromProvides(api)
  }
}
