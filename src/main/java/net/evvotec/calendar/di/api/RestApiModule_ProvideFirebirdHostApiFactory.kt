/*
 * Builds the FirebirdHostApi service. On get() it resolves the service generator and the
 * ApiTokenAuthenticationInterceptor from their providers. It then asks the generator for a
 * FirebirdHostApi at EnvConfig.buildApiUrl() with that interceptor. It shares its base URL with
 * FirebirdApi but, unlike that factory, attaches the interceptor.
 */
package net.evvotec.calendar.di.api

import dagger.internal.Factory

import java.util.Objects

import javax.inject.Provider

import net.evvotec.calendar.EnvConfig
import net.evvotec.calendar.data.datasource.rest.FirebirdHostApi
import net.evvotec.calendar.data.repository.auth.interceptors.ApiTokenAuthenticationInterceptor
import net.evvotec.calendar.di.api.models.RestApiServiceGenerator

class RestApiModule_ProvideFirebirdHostApiFactory(@JvmField val module: RestApiModule,
                                                   @JvmField val serviceGeneratorProvider: Provider<RestApiServiceGenerator>,
                                                   @JvmField val okHttpInterceptorProvider: Provider<ApiTokenAuthenticationInterceptor>) : Factory<FirebirdHostApi> {

    override fun get(): FirebirdHostApi {
        val serviceGenerator = serviceGeneratorProvider.get()
        val okHttpInterceptor = okHttpInterceptorProvider.get()
        // Uses the same base URL as FirebirdApi. The two services differ only in the interface and
        // in the interceptor passed here.
        val firebirdHostApi = serviceGenerator.createService(
                serviceClass = FirebirdHostApi::class.java,
                baseUrl = EnvConfig.buildApiUrl(),
                interceptor = okHttpInterceptor
        )
        // Throws a NullPointerException with the @Provides message if createService returned null.
        return Objects.requireNonNull<FirebirdHostApi>(
                firebirdHostApi,
                "Cannot return null from a non-@Nullable @Provides method"
        )
    }
}
