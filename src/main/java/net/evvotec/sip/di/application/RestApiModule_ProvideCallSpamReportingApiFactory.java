/*
 * Supplies CallSpamReportingApi to the Dagger graph. get reads a base URL, an
 * ApiTokenAuthenticationInterceptor and a RestApiServiceGenerator from its providers, hands the
 * URL and interceptor to the generator to build the service, and rejects null. No result is
 * cached, so every get call builds through createService again.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.apis.api.CallSpamReportingApi;
import net.evvotec.sip.utils.http.RestApiServiceGenerator;
import net.evvotec.sip.utils.http.auth.ApiTokenAuthenticationInterceptor;

@DaggerGenerated
@QualifierMetadata({})
@ScopeMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class RestApiModule_ProvideCallSpamReportingApiFactory implements Factory<CallSpamReportingApi> {
  public final RestApiModule module;

  public final Provider<String> baseUrlProvider;

  public final Provider<ApiTokenAuthenticationInterceptor> interceptorProvider;

  public final Provider<RestApiServiceGenerator> generatorProvider;

  // Only keeps the providers; each is called later, once per get call.
  public RestApiModule_ProvideCallSpamReportingApiFactory(RestApiModule module,
      Provider<String> baseUrlProvider, Provider<ApiTokenAuthenticationInterceptor> interceptorProvider,
      Provider<RestApiServiceGenerator> generatorProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.interceptorProvider = interceptorProvider;
    this.generatorProvider = generatorProvider;
  }

  @Override
  public CallSpamReportingApi get() {
    String baseUrl = baseUrlProvider.get();
    ApiTokenAuthenticationInterceptor interceptor = interceptorProvider.get();
    RestApiServiceGenerator generator = generatorProvider.get();
    // The cast expects createService to return an object of the class passed as its first
    // argument; any other type throws ClassCastException.
    CallSpamReportingApi api = (CallSpamReportingApi) generator.createService(CallSpamReportingApi.class, baseUrl, interceptor);
    // A null service from the generator raises NullPointerException here, so get never returns
    // null.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
