/*
 * Supplies ClientInstanceApi to the Dagger graph. get pulls a base URL, an
 * ApiTokenAuthenticationInterceptor and a RestApiServiceGenerator from its providers, has the
 * generator build the service from the URL and interceptor, and rejects a null result. No instance
 * is kept here, so every get call runs createService again.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.apis.api.ClientInstanceApi;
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
public final class RestApiModule_ProvideClientInstanceApiFactory implements Factory<ClientInstanceApi> {
  public final RestApiModule module;

  public final Provider<String> baseUrlProvider;

  public final Provider<ApiTokenAuthenticationInterceptor> interceptorProvider;

  public final Provider<RestApiServiceGenerator> generatorProvider;

  // Stores the providers only; their values are fetched inside get, once per call.
  public RestApiModule_ProvideClientInstanceApiFactory(RestApiModule module,
      Provider<String> baseUrlProvider, Provider<ApiTokenAuthenticationInterceptor> interceptorProvider,
      Provider<RestApiServiceGenerator> generatorProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.interceptorProvider = interceptorProvider;
    this.generatorProvider = generatorProvider;
  }

  @Override
  public ClientInstanceApi get() {
    String baseUrl = baseUrlProvider.get();
    ApiTokenAuthenticationInterceptor interceptor = interceptorProvider.get();
    RestApiServiceGenerator generator = generatorProvider.get();
    // The cast assumes createService returns an object of the class given first; any other type
    // throws ClassCastException.
    ClientInstanceApi api = (ClientInstanceApi) generator.createService(ClientInstanceApi.class, baseUrl, interceptor);
    // Throws NullPointerException if the generator produced null, so get never returns null.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
