/*
 * Dagger factory that builds an ApiTokenAuthenticationInterceptor from a fixed scope string and
 * the IRefreshTokenRepository taken from its provider. Each get() call resolves the repository
 * again and constructs a new interceptor.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.repository.auth.IRefreshTokenRepository;
import net.evvotec.sip.utils.http.auth.ApiTokenAuthenticationInterceptor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RestApiModule_ProvideApiTokenAuthenticationInterceptorFactory implements Factory<ApiTokenAuthenticationInterceptor> {
    public final RestApiModule module;
    public final Provider<IRefreshTokenRepository> refreshTokenRepositoryProvider;

    public RestApiModule_ProvideApiTokenAuthenticationInterceptorFactory(RestApiModule module,
            Provider<IRefreshTokenRepository> refreshTokenRepositoryProvider) {
        this.module = module;
        this.refreshTokenRepositoryProvider = refreshTokenRepositoryProvider;
    }

    @Override
    public ApiTokenAuthenticationInterceptor get() {
        IRefreshTokenRepository refreshTokenRepository = refreshTokenRepositoryProvider.get();
        // The scope string is hard-coded here rather than injected, so changing the requested
        // scope means editing this call.
        return new ApiTokenAuthenticationInterceptor("scope.api", refreshTokenRepository);
    }
}
