/*
 * Supplies ContactCenterApi to the Dagger graph. get fetches a base URL, an
 * ApiTokenAuthenticationInterceptor and a RestApiServiceGenerator from its providers, has the
 * generator build the service from the URL and interceptor, and rejects a null result. Nothing is
 * cached, so every get call repeats createService.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.apis.api.ContactCenterApi;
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
public final class RestApiModule_ProvideContactCenterApiFactory implements Factory<ContactCenterApi> {
  public final RestApiModule module;

  public final Provider<String> baseUrlProvider;

  public final Provider<ApiTokenAuthenticationInterceptor> interceptorProvider;

  public final Provider<RestApiServiceGenerator> generatorProvider;

  // Keeps the providers unresolved until get asks each for a value.
  public RestApiModule_ProvideContactCenterApiFactory(RestApiModule module,
      Provider<String> baseUrlProvider, Provider<ApiTokenAuthenticationInterceptor> interceptorProvider,
      Provider<RestApiServiceGenerator> generatorProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.interceptorProvider = interceptorProvider;
    this.generatorProvider = generatorProvider;
  }

  @Override
  public ContactCenterApi get() {
    String baseUrl = baseUrlProvider.get();
    ApiTokenAuthenticationInterceptor interceptor = interceptorProvider.get();
    RestApiServiceGenerator generator = generatorProvider.get();
    // The cast assumes createService hands back an object of the class passed as its first
    // argument; any other type throws ClassCastException.
    ContactCenterApi api = (ContactCenterApi) generator.createService(ContactCenterApi.class, baseUrl, interceptor);
    // Throws NullPointerException if the generator returned null, so callers never get null.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
