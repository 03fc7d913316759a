/*
 * Builds the VoicemailSettingsApi service by passing the interface class, an injected base URL and
 * the token interceptor to the shared RestApiServiceGenerator. Nothing is cached, so every get()
 * makes a new service.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.apis.apiV2.VoicemailSettingsApi;
import net.evvotec.sip.utils.http.RestApiServiceGenerator;
import net.evvotec.sip.utils.http.auth.ApiTokenAuthenticationInterceptor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RestApiModule_ProvideVoicemailSettingsApiFactory implements Factory<VoicemailSettingsApi> {
  public final RestApiModule module;

  public final Provider<String> baseUrlProvider;

  public final Provider<ApiTokenAuthenticationInterceptor> interceptorProvider;

  public final Provider<RestApiServiceGenerator> generatorProvider;

  public RestApiModule_ProvideVoicemailSettingsApiFactory(RestApiModule module,
      Provider<String> baseUrlProvider,
      Provider<ApiTokenAuthenticationInterceptor> interceptorProvider,
      Provider<RestApiServiceGenerator> generatorProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.interceptorProvider = interceptorProvider;
    this.generatorProvider = generatorProvider;
  }

  @Override
  public VoicemailSettingsApi get() {
    // The three providers are read in order, and all of them are read before the generator does
    // any work.
    String baseUrl = baseUrlProvider.get();
    ApiTokenAuthenticationInterceptor interceptor = interceptorProvider.get();
    RestApiServiceGenerator generator = generatorProvider.get();
    // The generator receives the class, URL and interceptor in that order, and its Object result
    // is cast to VoicemailSettingsApi.
    VoicemailSettingsApi api = (VoicemailSettingsApi) generator.createService(VoicemailSettingsApi.class, baseUrl,
        interceptor);
    // Dagger's check turns a null service into an immediate exception instead of a later failure
    // at the call site.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
