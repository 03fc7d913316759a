/*
 * Produces the FirebirdAuthenticatedApi the same way as the calendar API factory. It takes a
 * RestApiServiceGenerator and an ApiTokenAuthenticationInterceptor from their providers and asks
 * the generator for an implementation of the interface. Only the target address differs between
 * the two factories.
 */
package net.evvotec.anymeeting.calendar.di.data

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.EnvConfig
import net.evvotec.anymeeting.calendar.data.datasource.rest.FirebirdAuthenticatedApi
import net.evvotec.anymeeting.common.data.auth.interceptors.ApiTokenAuthenticationInterceptor
import net.evvotec.anymeeting.common.data.rest.RestApiServiceGenerator

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RestApiModule_ProvideFirebirdAuthenticatedApiFactory(
  val module: RestApiModule,
  val serviceGeneratorProvider: Provider<RestApiServiceGenerator>,
  val interceptorProvider: Provider<ApiTokenAuthenticationInterceptor>
) : Factory<FirebirdAuthenticatedApi> {
  /**
   * Unlike the calendar API, the URL comes whole from EnvConfig.apiUrl with no prefix
   * added. Authentication uses an interceptor built from the same tokenProvider.
   */
  override fun `get`(): FirebirdAuthenticatedApi {
    val serviceGenerator = serviceGeneratorProvider.get()
    val interceptor = interceptorProvider.get()
    // EnvConfig.apiUrl is read on each call rather than when the factory is constructed.
    val api = serviceGenerator.createService(FirebirdAuthenticatedApi::class.java,
        EnvConfig.apiUrl, interceptor)
    // A null result from createService throws NullPointerException before it can reach consumers.
    Preconditions.checkNotNullFromProvides(api)
    return api
  }
}
