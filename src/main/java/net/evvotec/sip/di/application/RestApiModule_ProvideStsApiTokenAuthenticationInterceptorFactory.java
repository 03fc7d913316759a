/*
 * Creates a new ApiTokenAuthenticationInterceptor on every get call, passing it a fixed scope
 * string and the injected refresh token repository.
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
public final class RestApiModule_ProvideStsApiTokenAuthenticationInterceptorFactory implements Factory<ApiTokenAuthenticationInterceptor> {
    public final RestApiModule module;
    public final Provider<IRefreshTokenRepository> refreshTokenRepositoryProvider;

    public RestApiModule_ProvideStsApiTokenAuthenticationInterceptorFactory(RestApiModule module,
            Provider<IRefreshTokenRepository> refreshTokenRepositoryProvider) {
        this.module = module;
        this.refreshTokenRepositoryProvider = refreshTokenRepositoryProvider;
    }

    @Override
    public ApiTokenAuthenticationInterceptor get() {
        IRefreshTokenRepository refreshTokenRepository = refreshTokenRepositoryProvider.get();
        // Because the scope is a literal, every interceptor from this factory receives the same
        // scope string. The repository is whichever instance the graph provides at that moment.
        return new ApiTokenAuthenticationInterceptor("scope.sts", refreshTokenRepository);
    }
}
