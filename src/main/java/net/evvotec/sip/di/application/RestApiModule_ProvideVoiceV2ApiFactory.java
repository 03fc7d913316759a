/*
 * Builds the VoiceV2Api service by passing the class, an injected base URL and the token
 * interceptor to the shared RestApiServiceGenerator. Each get() call creates a new service object.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.apis.apiV2.VoiceV2Api;
import net.evvotec.sip.utils.http.RestApiServiceGenerator;
import net.evvotec.sip.utils.http.auth.ApiTokenAuthenticationInterceptor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RestApiModule_ProvideVoiceV2ApiFactory implements Factory<VoiceV2Api> {
  public final RestApiModule module;

  public final Provider<String> baseUrlProvider;

  public final Provider<ApiTokenAuthenticationInterceptor> interceptorProvider;

  public final Provider<RestApiServiceGenerator> generatorProvider;

  public RestApiModule_ProvideVoiceV2ApiFactory(RestApiModule module,
      Provider<String> baseUrlProvider,
      Provider<ApiTokenAuthenticationInterceptor> interceptorProvider,
      Provider<RestApiServiceGenerator> generatorProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.interceptorProvider = interceptorProvider;
    this.generatorProvider = generatorProvider;
  }

  @Override
  public VoiceV2Api get() {
    // All three providers are read before createService is called, so a failure in any of them
    // stops the build before the generator is used.
    String baseUrl = baseUrlProvider.get();
    ApiTokenAuthenticationInterceptor interceptor = interceptorProvider.get();
    RestApiServiceGenerator generator = generatorProvider.get();
    // The generator's return value is cast to VoiceV2Api; the cast would fail if a different type
    // came back.
    VoiceV2Api api = (VoiceV2Api) generator.createService(VoiceV2Api.class, baseUrl, interceptor);
    // A null from the generator turns into a NullPointerException from Dagger instead of an
    // injected null.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
