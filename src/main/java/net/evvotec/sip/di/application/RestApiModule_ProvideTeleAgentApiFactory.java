/*
 * Builds the TeleAgentApi service on each get() call from three inputs: a fresh OkHttp builder
 * from the clean-client helper, the token interceptor, and the shared RestApiServiceGenerator.
 * Unlike the other API factories here, it passes the OkHttp builder and an interceptor list to
 * createService rather than a base URL string.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import net.evvotec.sip.data.datasource.rest.apis.api.TeleAgentApi;
import net.evvotec.sip.utils.http.RestApiServiceGenerator;
import net.evvotec.sip.utils.http.auth.ApiTokenAuthenticationInterceptor;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RestApiModule_ProvideTeleAgentApiFactory implements Factory<TeleAgentApi> {
  public final RestApiModule module;

  public final HttpClientModule_ProvideCleanOkHttpClientBuilderFactory clientBuilderProvider;

  public final Provider<ApiTokenAuthenticationInterceptor> interceptorProvider;

  public final Provider<RestApiServiceGenerator> generatorProvider;

  public RestApiModule_ProvideTeleAgentApiFactory(RestApiModule module,
      HttpClientModule_ProvideCleanOkHttpClientBuilderFactory clientBuilderProvider,
      Provider<ApiTokenAuthenticationInterceptor> interceptorProvider,
      Provider<RestApiServiceGenerator> generatorProvider) {
    this.module = module;
    this.clientBuilderProvider = clientBuilderProvider;
    this.interceptorProvider = interceptorProvider;
    this.generatorProvider = generatorProvider;
  }

  @Override
  public TeleAgentApi get() {
    // A new builder comes from the static helper on every call, using the HttpClientModule held by
    // clientBuilderProvider, so changes made to it stay with this service.
    OkHttpClient.Builder clientBuilder = HttpClientModule_ProvideCleanOkHttpClientBuilderFactory
        .provideCleanOkHttpClientBuilder(clientBuilderProvider.getHttpClientModule());
    // The interceptor is copied into a one-element list; requireNonNull throws a
    // NullPointerException if the provider yields null, before createService is reached.
    Object[] interceptors = {interceptorProvider.get()};
    RestApiServiceGenerator generator = generatorProvider.get();
    ArrayList interceptorList = new ArrayList(1);
    Object interceptor = interceptors[0];
    Objects.requireNonNull(interceptor);
    interceptorList.add(interceptor);
    // The interceptor list is wrapped as unmodifiable, so createService cannot add to or remove
    // from it.
    TeleAgentApi api = (TeleAgentApi) generator.createService(clientBuilder, TeleAgentApi.class,
        null, Collections.unmodifiableList(interceptorList));
    // Dagger's check throws if the generator returns null, so callers never receive a null
    // TeleAgentApi.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
