/*
 * Supplies AppAdministrationApi to the Dagger graph. get reads a base URL, an
 * ApiTokenAuthenticationInterceptor and a RestApiServiceGenerator from its providers, has the
 * generator build the service from the URL and interceptor, and rejects a null result. Nothing is
 * cached here, so every get call runs createService again.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.apis.api.AppAdministrationApi;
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
public final class RestApiModule_ProvideAppAdministrationApiFactory implements Factory<AppAdministrationApi> {
  public final RestApiModule module;

  public final Provider<String> baseUrlProvider;

  public final Provider<ApiTokenAuthenticationInterceptor> interceptorProvider;

  public final Provider<RestApiServiceGenerator> generatorProvider;

  // Only stores the providers; none is invoked until get runs, so building the dependencies waits
  // until the API is requested.
  public RestApiModule_ProvideAppAdministrationApiFactory(RestApiModule module,
      Provider<String> baseUrlProvider, Provider<ApiTokenAuthenticationInterceptor> interceptorProvider,
      Provider<RestApiServiceGenerator> generatorProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.interceptorProvider = interceptorProvider;
    this.generatorProvider = generatorProvider;
  }

  @Override
  public AppAdministrationApi get() {
    String baseUrl = baseUrlProvider.get();
    ApiTokenAuthenticationInterceptor interceptor = interceptorProvider.get();
    RestApiServiceGenerator generator = generatorProvider.get();
    // The cast assumes createService returns an object of the class passed first; any other type
    // fails here with ClassCastException.
    AppAdministrationApi api = (AppAdministrationApi) generator.createService(AppAdministrationApi.class, baseUrl, interceptor);
    // Throws NullPointerException if the generator produced null, so get never returns null.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
