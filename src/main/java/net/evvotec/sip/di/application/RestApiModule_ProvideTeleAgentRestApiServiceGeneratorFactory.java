/*
 * Builds a RestApiServiceGenerator from the Retrofit builder provider and a new OkHttpClient made
 * from the clean-client builder. Each get() call yields a separate generator with its own client.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.utils.http.RestApiServiceGenerator;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RestApiModule_ProvideTeleAgentRestApiServiceGeneratorFactory implements Factory<RestApiServiceGenerator> {
  public final RestApiModule module;

  public final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public final HttpClientModule_ProvideCleanOkHttpClientBuilderFactory clientBuilderProvider;

  public RestApiModule_ProvideTeleAgentRestApiServiceGeneratorFactory(RestApiModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      HttpClientModule_ProvideCleanOkHttpClientBuilderFactory clientBuilderProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.clientBuilderProvider = clientBuilderProvider;
  }

  @Override
  public RestApiServiceGenerator get() {
    Retrofit.Builder retrofitBuilder = retrofitBuilderProvider.get();
    // The clean builder is built fresh through the static helper and the HttpClientModule held by
    // clientBuilderProvider.
    OkHttpClient.Builder clientBuilder = HttpClientModule_ProvideCleanOkHttpClientBuilderFactory
        .provideCleanOkHttpClientBuilder(clientBuilderProvider.getHttpClientModule());
    // A new OkHttpClient is built here on each call, so generators from separate get() calls do
    // not share a connection pool.
    return new RestApiServiceGenerator(retrofitBuilder, new OkHttpClient(clientBuilder));
  }
}
