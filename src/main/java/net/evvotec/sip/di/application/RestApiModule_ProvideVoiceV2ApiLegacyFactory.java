/*
 * Builds the VoiceV2ApiLegacy service through the shared RestApiServiceGenerator, with an injected
 * base URL and the token interceptor. It follows the same steps as the VoiceV2Api factory,
 * differing only in the service class.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.apis.apiV2.VoiceV2ApiLegacy;
import net.evvotec.sip.utils.http.RestApiServiceGenerator;
import net.evvotec.sip.utils.http.auth.ApiTokenAuthenticationInterceptor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RestApiModule_ProvideVoiceV2ApiLegacyFactory implements Factory<VoiceV2ApiLegacy> {
  public final RestApiModule module;

  public final Provider<String> baseUrlProvider;

  public final Provider<ApiTokenAuthenticationInterceptor> interceptorProvider;

  public final Provider<RestApiServiceGenerator> generatorProvider;

  public RestApiModule_ProvideVoiceV2ApiLegacyFactory(RestApiModule module,
      Provider<String> baseUrlProvider,
      Provider<ApiTokenAuthenticationInterceptor> interceptorProvider,
      Provider<RestApiServiceGenerator> generatorProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.interceptorProvider = interceptorProvider;
    this.generatorProvider = generatorProvider;
  }

  @Override
  public VoiceV2ApiLegacy get() {
    // The base URL and interceptor come from separate providers, so this service could get a
    // different URL or interceptor than VoiceV2Api if the bindings differ.
    String baseUrl = baseUrlProvider.get();
    ApiTokenAuthenticationInterceptor interceptor = interceptorProvider.get();
    RestApiServiceGenerator generator = generatorProvider.get();
    // The interface class passed to createService sets which service type comes back, and that
    // type is then cast.
    VoiceV2ApiLegacy legacy = (VoiceV2ApiLegacy) generator.createService(VoiceV2ApiLegacy.class, baseUrl, interceptor);
    // Dagger rejects a null result here, so consumers can count on a non-null legacy service.
    Preconditions.checkNotNullFromProvides(legacy);
    return legacy;
  }
}
