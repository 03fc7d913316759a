/*
 * Supplies ContactsStorageApi to the Dagger graph. get fetches a base URL, an
 * ApiTokenAuthenticationInterceptor and a RestApiServiceGenerator from its providers, lets the
 * generator build the service from the URL and interceptor, and rejects a null result. Nothing is
 * cached here, so each get call runs createService again.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.apis.contacts_storage.ContactsStorageApi;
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
public final class RestApiModule_ProvideContactsStorageApiFactory implements Factory<ContactsStorageApi> {
  public final RestApiModule module;

  public final Provider<String> baseUrlProvider;

  public final Provider<ApiTokenAuthenticationInterceptor> interceptorProvider;

  public final Provider<RestApiServiceGenerator> generatorProvider;

  // Stores the providers without calling them; values are fetched once per get call.
  public RestApiModule_ProvideContactsStorageApiFactory(RestApiModule module,
      Provider<String> baseUrlProvider, Provider<ApiTokenAuthenticationInterceptor> interceptorProvider,
      Provider<RestApiServiceGenerator> generatorProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.interceptorProvider = interceptorProvider;
    this.generatorProvider = generatorProvider;
  }

  @Override
  public ContactsStorageApi get() {
    String baseUrl = baseUrlProvider.get();
    ApiTokenAuthenticationInterceptor interceptor = interceptorProvider.get();
    RestApiServiceGenerator generator = generatorProvider.get();
    // The cast relies on createService returning an instance of the interface class passed first;
    // otherwise ClassCastException is thrown.
    ContactsStorageApi api = (ContactsStorageApi) generator.createService(ContactsStorageApi.class, baseUrl, interceptor);
    // Throws NullPointerException if the generator produced null, so get never returns null.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
