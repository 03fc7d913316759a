/*
 * Supplies CasApi along a different path from the token-authenticated APIs. get takes an OkHttp
 * builder from the clean-builder factory, puts a DownloadProgressInterceptor into a one-element
 * list, and passes both to the generator's builder-taking createService overload, with null where
 * the others pass a base URL. The result is null-checked before return, and each get call repeats
 * the whole build.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.ArrayList;

import net.evvotec.sip.data.datasource.rest.apis.cas.CasApi;
import net.evvotec.sip.utils.http.DownloadProgressInterceptor;
import net.evvotec.sip.utils.http.RestApiServiceGenerator;

import okhttp3.OkHttpClient;

@DaggerGenerated
@QualifierMetadata({})
@ScopeMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class RestApiModule_ProvideCasApiFactory implements Factory<CasApi> {
  public final RestApiModule module;

  // Not used through get; get reads its HTTP client module and passes it to this factory's static
  // provide method.
  public final HttpClientModule_ProvideCleanOkHttpClientBuilderFactory builderProvider;

  public final Provider<RestApiServiceGenerator> generatorProvider;

  public final Provider<DownloadProgressInterceptor> interceptorProvider;

  public RestApiModule_ProvideCasApiFactory(RestApiModule module,
      HttpClientModule_ProvideCleanOkHttpClientBuilderFactory builderProvider, Provider<RestApiServiceGenerator> generatorProvider,
      Provider<DownloadProgressInterceptor> interceptorProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.generatorProvider = generatorProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public CasApi get() {
    // The builder comes from the static provide method rather than a provider's get call, so this
    // factory builds it itself on each call.
    OkHttpClient.Builder builder = HttpClientModule_ProvideCleanOkHttpClientBuilderFactory.provideCleanOkHttpClientBuilder(builderProvider.getHttpClientModule());
    RestApiServiceGenerator generator = generatorProvider.get();
    DownloadProgressInterceptor interceptor = interceptorProvider.get();
    // Raw ArrayList, allowed by the rawtypes and unchecked suppressions; it ends up holding
    // exactly one entry, the download-progress interceptor.
    ArrayList interceptors = new ArrayList();
    interceptors.add(interceptor);
    // This overload takes the builder first and a list of interceptors last; the cast assumes it
    // returns a CasApi.
    CasApi api = (CasApi) generator.createService(builder, CasApi.class, null, interceptors);
    // Throws NullPointerException if the generator returned null.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
