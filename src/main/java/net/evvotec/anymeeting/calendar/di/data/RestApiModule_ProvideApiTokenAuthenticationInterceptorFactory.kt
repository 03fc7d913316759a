/*
 * Wraps the tokenProvider from CalendarDependencies in a new ApiTokenAuthenticationInterceptor on
 * each get().
 */
package net.evvotec.anymeeting.calendar.di.data

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.calendar.api.CalendarDependencies
import net.evvotec.anymeeting.common.data.auth.interceptors.ApiTokenAuthenticationInterceptor

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RestApiModule_ProvideApiTokenAuthenticationInterceptorFactory(
  val module: RestApiModule,
  val dependenciesProvider: Provider<CalendarDependencies>
) : Factory<ApiTokenAuthenticationInterceptor> {
  override fun `get`(): ApiTokenAuthenticationInterceptor {
    val dependencies = dependenciesProvider.get()
    // The same tokenProvider property that the token-provider factory returns is passed straight
    // to the constructor, with no null check made here.
    return ApiTokenAuthenticationInterceptor(dependencies.tokenProvider)
  }
}
