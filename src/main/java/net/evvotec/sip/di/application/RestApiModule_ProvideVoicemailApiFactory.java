/*
 * Builds the VoicemailApi service from an injected base URL, the token interceptor and the shared
 * RestApiServiceGenerator. Each get() returns a new service, since this factory keeps no instance.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.apis.apiV2.VoicemailApi;
import net.evvotec.sip.utils.http.RestApiServiceGenerator;
import net.evvotec.sip.utils.http.auth.ApiTokenAuthenticationInterceptor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RestApiModule_ProvideVoicemailApiFactory implements Factory<VoicemailApi> {
  public final RestApiModule module;

  public final Provider<String> baseUrlProvider;

  public final Provider<ApiTokenAuthenticationInterceptor> interceptorProvider;

  public final Provider<RestApiServiceGenerator> generatorProvider;

  public RestApiModule_ProvideVoicemailApiFactory(RestApiModule module,
      Provider<String> baseUrlProvider,
      Provider<ApiTokenAuthenticationInterceptor> interceptorProvider,
      Provider<RestApiServiceGenerator> generatorProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.interceptorProvider = interceptorProvider;
    this.generatorProvider = generatorProvider;
  }

  @Override
  public VoicemailApi get() {
    // The URL provider is read on every call, so a change in what it supplies affects only
    // services built afterward.
    String baseUrl = baseUrlProvider.get();
    ApiTokenAuthenticationInterceptor interceptor = interceptorProvider.get();
    RestApiServiceGenerator generator = generatorProvider.get();
    // This is the overload taking a class, a base URL and one interceptor; the result is cast to
    // VoicemailApi.
    VoicemailApi api = (VoicemailApi) generator.createService(VoicemailApi.class, baseUrl, interceptor);
    // If createService returned null, Dagger throws a NullPointerException naming this provides
    // method.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
