/*
 * Builds the FirebirdApi service. On get() it takes a RestApiServiceGenerator from its provider
 * and asks it for a FirebirdApi at the URL returned by EnvConfig.buildApiUrl().
 */
package net.evvotec.calendar.di.api

import dagger.internal.Factory

import java.util.Objects

import javax.inject.Provider

import net.evvotec.calendar.EnvConfig
import net.evvotec.calendar.data.datasource.rest.FirebirdApi
import net.evvotec.calendar.di.api.models.RestApiServiceGenerator

class RestApiModule_ProvideFirebirdApiFactory(@JvmField val module: RestApiModule,
                                               @JvmField val serviceGeneratorProvider: Provider<RestApiServiceGenerator>) : Factory<FirebirdApi> {

    override fun get(): FirebirdApi {
        val serviceGenerator = serviceGeneratorProvider.get()
        // Passes a null interceptor. The CalendarApi and FirebirdHostApi factories pass the
        // ApiTokenAuthenticationInterceptor instead.
        val firebirdApi = serviceGenerator.createService(
                serviceClass = FirebirdApi::class.java,
                baseUrl = EnvConfig.buildApiUrl(),
                interceptor = null
        )
        // A null service from createService fails here with the @Provides message.
        return Objects.requireNonNull<FirebirdApi>(
                firebirdApi,
                "Cannot return null from a non-@Nullable @Provides method"
        )
    }
}
