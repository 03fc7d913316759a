package net.evvotec.calendar.di.api

import dagger.internal.Factory

import javax.inject.Provider

import net.evvotec.calendar.data.repository.auth.interceptors.ApiTokenAuthenticationInterceptor
import net.evvotec.calendar.data.repository.auth.interceptors.ITokenProvider

class RestApiModule_ProvideApiTokenAuthenticationInterceptorFactory(@JvmField val module: RestApiModule,
        @JvmField val tokenProviderProvider: Provider<ITokenProvider>) :
        Factory<ApiTokenAuthenticationInterceptor> {

    /**
     * Each call resolves the provider once and returns a new interceptor; nothing is cached.
     */
    override fun get(): ApiTokenAuthenticationInterceptor {
        // The injected provider is resolved, but the interceptor is built from the module's own token provider
        tokenProviderProvider.get()
        return ApiTokenAuthenticationInterceptor(module.iTokenProvider)
    }
}
