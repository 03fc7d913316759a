/*
 * Produces the calendar service API on each get(). It fetches a RestApiServiceGenerator and an
 * authentication interceptor from their providers, then asks the generator for an implementation
 * of CalendarAuthenticatedApi, passing the interface, a base URL and the interceptor.
 */
package net.evvotec.anymeeting.calendar.di.data

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.EnvConfig
import net.evvotec.anymeeting.calendar.data.datasource.rest.CalendarAuthenticatedApi
import net.evvotec.anymeeting.common.data.auth.interceptors.ApiTokenAuthenticationInterceptor
import net.evvotec.anymeeting.common.data.rest.RestApiServiceGenerator

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class RestApiModule_ProvideCalendarAuthenticatedApiFactory(
  val module: RestApiModule,
  val serviceGeneratorProvider: Provider<RestApiServiceGenerator>,
  val interceptorProvider: Provider<ApiTokenAuthenticationInterceptor>
) : Factory<CalendarAuthenticatedApi> {
  override fun `get`(): CalendarAuthenticatedApi {
    val serviceGenerator = serviceGeneratorProvider.get()
    val interceptor = interceptorProvider.get()
    val api = serviceGenerator.createService(CalendarAuthenticatedApi::class.java,
        "https://calendarservice." + EnvConfig.host, interceptor)
    // A null from createService throws NullPointerException here.
    Preconditions.checkNotNullFromProvides(api)
    return api
  }
}
