/*
 * Builds the UserProfileApi service through the shared RestApiServiceGenerator, using an injected
 * base URL and the token interceptor. Every get() asks the generator for a new service, since no
 * result is cached.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.apis.api.UserProfileApi;
import net.evvotec.sip.utils.http.RestApiServiceGenerator;
import net.evvotec.sip.utils.http.auth.ApiTokenAuthenticationInterceptor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RestApiModule_ProvideUserProfileApiFactory implements Factory<UserProfileApi> {
  public final RestApiModule module;

  public final Provider<String> baseUrlProvider;

  public final Provider<ApiTokenAuthenticationInterceptor> interceptorProvider;

  public final Provider<RestApiServiceGenerator> generatorProvider;

  public RestApiModule_ProvideUserProfileApiFactory(RestApiModule module,
      Provider<String> baseUrlProvider,
      Provider<ApiTokenAuthenticationInterceptor> interceptorProvider,
      Provider<RestApiServiceGenerator> generatorProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.interceptorProvider = interceptorProvider;
    this.generatorProvider = generatorProvider;
  }

  @Override
  public UserProfileApi get() {
    // The base URL comes from an injected String provider; the value is passed to createService
    // exactly as received.
    String baseUrl = baseUrlProvider.get();
    ApiTokenAuthenticationInterceptor interceptor = interceptorProvider.get();
    RestApiServiceGenerator generator = generatorProvider.get();
    // This uses the createService overload that takes a class, a base URL and one interceptor, and
    // the result is cast to UserProfileApi.
    UserProfileApi api = (UserProfileApi) generator.createService(UserProfileApi.class, baseUrl, interceptor);
    // Dagger throws here if createService returned null, naming this provides method in the
    // message.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
