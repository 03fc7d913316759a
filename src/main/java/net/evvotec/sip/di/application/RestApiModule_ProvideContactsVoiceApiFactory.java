/*
 * Supplies ContactsVoiceApi to the Dagger graph. get pulls a base URL, an
 * ApiTokenAuthenticationInterceptor and a RestApiServiceGenerator from its providers, has the
 * generator build the service from the URL and interceptor, and rejects null. No instance is kept,
 * so every get call runs createService again.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.apis.api.ContactsVoiceApi;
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
public final class RestApiModule_ProvideContactsVoiceApiFactory implements Factory<ContactsVoiceApi> {
  public final RestApiModule module;

  public final Provider<String> baseUrlProvider;

  public final Provider<ApiTokenAuthenticationInterceptor> interceptorProvider;

  public final Provider<RestApiServiceGenerator> generatorProvider;

  // Only keeps the providers; each is asked for a value when get runs.
  public RestApiModule_ProvideContactsVoiceApiFactory(RestApiModule module,
      Provider<String> baseUrlProvider, Provider<ApiTokenAuthenticationInterceptor> interceptorProvider,
      Provider<RestApiServiceGenerator> generatorProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.interceptorProvider = interceptorProvider;
    this.generatorProvider = generatorProvider;
  }

  @Override
  public ContactsVoiceApi get() {
    String baseUrl = baseUrlProvider.get();
    ApiTokenAuthenticationInterceptor interceptor = interceptorProvider.get();
    RestApiServiceGenerator generator = generatorProvider.get();
    // The cast assumes the generator returns an object of the class passed as its first argument;
    // any other type throws ClassCastException.
    ContactsVoiceApi api = (ContactsVoiceApi) generator.createService(ContactsVoiceApi.class, baseUrl, interceptor);
    // A null from createService ends in NullPointerException here, never a null return.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
