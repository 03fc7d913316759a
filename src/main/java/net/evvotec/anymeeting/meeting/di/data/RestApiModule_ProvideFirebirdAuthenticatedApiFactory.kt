/*
 * Supplies the graph with a FirebirdAuthenticatedApi created by RestApiServiceGenerator against
 * EnvConfig.baseUrl. Unlike FirebirdApi, it also receives the ApiTokenAuthenticationInterceptor.
 */
package net.evvotec.anymeeting.meeting.di.data

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import net.evvotec.anymeeting.EnvConfig
import net.evvotec.anymeeting.common.data.auth.interceptors.ApiTokenAuthenticationInterceptor
import net.evvotec.anymeeting.common.data.rest.RestApiServiceGenerator
import net.evvotec.anymeeting.meeting.data.datasource.rest.FirebirdAuthenticatedApi

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RestApiModule_ProvideFirebirdAuthenticatedApiFactory(
  val module: RestApiModule,
  val generatorProvider: Provider<RestApiServiceGenerator>,
  val interceptorProvider: Provider<ApiTokenAuthenticationInterceptor>
) : Factory<FirebirdAuthenticatedApi> {
  override fun get(): FirebirdAuthenticatedApi {
    val generator = generatorProvider.get()
    // The interceptor is resolved from its own provider and passed to createService as an extra
    // argument. How it is attached to requests is decided inside the generator.
    val interceptor = interceptorProvider.get()
    val api = generator.createService(FirebirdAuthenticatedApi::class.java, EnvConfig.baseUrl,
        interceptor)
    // If the generator returns null, checkNotNullFromProvides throws instead of letting null reach
    // consumers.
    return Preconditions.checkNotNullFromProvides(api)
  }
}
