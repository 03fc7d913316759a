/*
 * Supplies CallThroughApi to the Dagger graph. get takes a base URL, an
 * ApiTokenAuthenticationInterceptor and a RestApiServiceGenerator from its providers, asks the
 * generator to build the service from the URL and interceptor, and rejects a null result. Nothing
 * is cached, so each get call runs createService again.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.apis.api.CallThroughApi;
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
public final class RestApiModule_ProvideCallThroughApiFactory implements Factory<CallThroughApi> {
  public final RestApiModule module;

  public final Provider<String> baseUrlProvider;

  public final Provider<ApiTokenAuthenticationInterceptor> interceptorProvider;

  public final Provider<RestApiServiceGenerator> generatorProvider;

  // The providers are stored unresolved and read only when get runs.
  public RestApiModule_ProvideCallThroughApiFactory(RestApiModule module,
      Provider<String> baseUrlProvider, Provider<ApiTokenAuthenticationInterceptor> interceptorProvider,
      Provider<RestApiServiceGenerator> generatorProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.interceptorProvider = interceptorProvider;
    this.generatorProvider = generatorProvider;
  }

  @Override
  public CallThroughApi get() {
    String baseUrl = baseUrlProvider.get();
    ApiTokenAuthenticationInterceptor interceptor = interceptorProvider.get();
    RestApiServiceGenerator generator = generatorProvider.get();
    // The cast assumes the generator returns an instance of the interface class it was given;
    // otherwise ClassCastException is thrown.
    CallThroughApi api = (CallThroughApi) generator.createService(CallThroughApi.class, baseUrl, interceptor);
    // Throws NullPointerException if createService returned null, keeping null out of the graph.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
