/*
 * Creates an ApiTokenAuthenticationInterceptor for the voice scope, backed by the refresh-token
 * repository. A new interceptor is made on each get().
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.repository.auth.IRefreshTokenRepository;
import net.evvotec.sip.utils.http.auth.ApiTokenAuthenticationInterceptor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RestApiModule_ProvideVoiceApiTokenAuthenticationInterceptorFactory implements Factory<ApiTokenAuthenticationInterceptor> {
  public final RestApiModule module;

  public final Provider<IRefreshTokenRepository> refreshTokenRepositoryProvider;

  public RestApiModule_ProvideVoiceApiTokenAuthenticationInterceptorFactory(RestApiModule module,
      Provider<IRefreshTokenRepository> refreshTokenRepositoryProvider) {
    this.module = module;
    this.refreshTokenRepositoryProvider = refreshTokenRepositoryProvider;
  }

  @Override
  public ApiTokenAuthenticationInterceptor get() {
    IRefreshTokenRepository refreshTokenRepository = refreshTokenRepositoryProvider.get();
    // The literal "scope.voice" is the scope passed to every interceptor built here; the
    // repository is handed over as the provider gives it.
    return new ApiTokenAuthenticationInterceptor("scope.voice", refreshTokenRepository);
  }
}
