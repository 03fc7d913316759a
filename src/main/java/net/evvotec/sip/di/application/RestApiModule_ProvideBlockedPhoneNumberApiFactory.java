/*
 * Supplies BlockedPhoneNumberApi to the Dagger graph. get fetches a base URL, an
 * ApiTokenAuthenticationInterceptor and a RestApiServiceGenerator from its providers, then has the
 * generator build the service from the URL and interceptor and rejects a null result. The factory
 * keeps no instance, so each get call repeats the build.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.apis.api.BlockedPhoneNumberApi;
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
public final class RestApiModule_ProvideBlockedPhoneNumberApiFactory implements Factory<BlockedPhoneNumberApi> {
  public final RestApiModule module;

  public final Provider<String> baseUrlProvider;

  public final Provider<ApiTokenAuthenticationInterceptor> interceptorProvider;

  public final Provider<RestApiServiceGenerator> generatorProvider;

  // Nothing is resolved here; the three providers are only asked for values inside get.
  public RestApiModule_ProvideBlockedPhoneNumberApiFactory(RestApiModule module,
      Provider<String> baseUrlProvider, Provider<ApiTokenAuthenticationInterceptor> interceptorProvider,
      Provider<RestApiServiceGenerator> generatorProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.interceptorProvider = interceptorProvider;
    this.generatorProvider = generatorProvider;
  }

  @Override
  public BlockedPhoneNumberApi get() {
    String baseUrl = baseUrlProvider.get();
    ApiTokenAuthenticationInterceptor interceptor = interceptorProvider.get();
    RestApiServiceGenerator generator = generatorProvider.get();
    // The generator receives the interface class, the base URL and the token interceptor; the cast
    // assumes it returns that interface, or ClassCastException follows.
    BlockedPhoneNumberApi api = (BlockedPhoneNumberApi) generator.createService(BlockedPhoneNumberApi.class, baseUrl, interceptor);
    // Throws NullPointerException if the generator returned null, so callers never see null.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
