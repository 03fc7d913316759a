/*
 * Supplies ContactsSourceApi to the Dagger graph. get reads a base URL, an
 * ApiTokenAuthenticationInterceptor and a RestApiServiceGenerator from its providers, has the
 * generator build the service from the URL and interceptor, and null-checks it. The factory keeps
 * no instance, so every get call repeats the build.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.apis.contacts_storage.ContactsSourceApi;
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
public final class RestApiModule_ProvideContactsSourceApiFactory implements Factory<ContactsSourceApi> {
  public final RestApiModule module;

  public final Provider<String> baseUrlProvider;

  public final Provider<ApiTokenAuthenticationInterceptor> interceptorProvider;

  public final Provider<RestApiServiceGenerator> generatorProvider;

  // The providers are stored as given and only invoked inside get.
  public RestApiModule_ProvideContactsSourceApiFactory(RestApiModule module,
      Provider<String> baseUrlProvider, Provider<ApiTokenAuthenticationInterceptor> interceptorProvider,
      Provider<RestApiServiceGenerator> generatorProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.interceptorProvider = interceptorProvider;
    this.generatorProvider = generatorProvider;
  }

  @Override
  public ContactsSourceApi get() {
    String baseUrl = baseUrlProvider.get();
    ApiTokenAuthenticationInterceptor interceptor = interceptorProvider.get();
    RestApiServiceGenerator generator = generatorProvider.get();
    // The cast assumes createService returns an object of the class given as its first argument;
    // anything else throws ClassCastException.
    ContactsSourceApi api = (ContactsSourceApi) generator.createService(ContactsSourceApi.class, baseUrl, interceptor);
    // Throws NullPointerException if the generator returned null, keeping null out of the graph.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
