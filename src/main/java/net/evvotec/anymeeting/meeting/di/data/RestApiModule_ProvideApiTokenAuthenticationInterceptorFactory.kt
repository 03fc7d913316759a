/*
 * Supplies the dependency graph with an ApiTokenAuthenticationInterceptor built from the
 * tokenProvider held by MeetingDependencies.
 */
package net.evvotec.anymeeting.meeting.di.data

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import net.evvotec.anymeeting.common.data.auth.interceptors.ApiTokenAuthenticationInterceptor
import net.evvotec.anymeeting.meeting.api.MeetingDependencies

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RestApiModule_ProvideApiTokenAuthenticationInterceptorFactory(
  val module: RestApiModule,
  val dependenciesProvider: Provider<MeetingDependencies>
) : Factory<ApiTokenAuthenticationInterceptor> {
  /**
   * Each call resolves MeetingDependencies again and wraps its tokenProvider in a new interceptor,
   * so this factory caches no instance.
   */
  override fun get(): ApiTokenAuthenticationInterceptor {
    val dependencies = dependenciesProvider.get()
    return ApiTokenAuthenticationInterceptor(dependencies.tokenProvider)
  }
}
