/*
 * Builds the CalendarApi service. On get() it resolves a RestApiServiceGenerator and an
 * ApiTokenAuthenticationInterceptor from their providers. It then asks the generator for a
 * CalendarApi on a host under the environment's base domain, with that interceptor attached. Both
 * providers are resolved again on every call.
 */
package net.evvotec.calendar.di.api

import dagger.internal.Factory

import java.util.Objects

import javax.inject.Provider

import net.evvotec.calendar.EnvConfig
import net.evvotec.calendar.data.datasource.rest.CalendarApi
import net.evvotec.calendar.data.repository.auth.interceptors.ApiTokenAuthenticationInterceptor
import net.evvotec.calendar.di.api.models.RestApiServiceGenerator

class RestApiModule_ProvideCalendarApiFactory(@JvmField val module: RestApiModule,
                                               @JvmField val serviceGeneratorProvider: Provider<RestApiServiceGenerator>,
                                               @JvmField val okHttpInterceptorProvider: Provider<ApiTokenAuthenticationInterceptor>) : Factory<CalendarApi> {

    override fun get(): CalendarApi {
        val serviceGenerator = serviceGeneratorProvider.get()
        val okHttpInterceptor = okHttpInterceptorProvider.get()
        // The base URL is the fixed https calendarservice prefix joined to
        // EnvConfig.getBaseDomain(). For example, a base domain D gives the host
        // calendarservice.D.
        val calendarApi = serviceGenerator.createService(
                serviceClass = CalendarApi::class.java,
                baseUrl = "https://calendarservice." + EnvConfig.getBaseDomain(),
                interceptor = okHttpInterceptor
        )
        // A null result from createService fails here with a NullPointerException carrying the
        // @Provides message.
        return Objects.requireNonNull<CalendarApi>(
                calendarApi,
                "Cannot return null from a non-@Nullable @Provides method"
        )
    }
}
