/*
 * Dagger factory that gives a RestApiServiceGenerator its own OkHttpClient: each get() takes a
 * Retrofit builder and an OkHttpClient builder from their providers, builds a client from the
 * latter and passes both to the generator.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import net.evvotec.sip.utils.http.RestApiServiceGenerator;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class RestApiModule_ProvideRxJava2RestApiCleanServiceGeneratorFactory implements Factory<RestApiServiceGenerator> {
  public final RestApiModule module;

  public final Provider<Retrofit.Builder> retrofitBuilderProvider;

  // Unlike RestApiModule_ProvideRxJava2RestApiServiceGeneratorFactory, this takes a client builder
  // rather than a finished client.
  public final Provider<OkHttpClient.Builder> clientBuilderProvider;

  public RestApiModule_ProvideRxJava2RestApiCleanServiceGeneratorFactory(RestApiModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient.Builder> clientBuilderProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.clientBuilderProvider = clientBuilderProvider;
  }

  @Override
  public RestApiServiceGenerator get() {
    Retrofit.Builder retrofitBuilder = retrofitBuilderProvider.get();
    OkHttpClient.Builder clientBuilder = clientBuilderProvider.get();
    // Makes a new client on each get() from the builder's settings at this moment; settings added
    // to the builder later do not reach this client.
    OkHttpClient client = new OkHttpClient(clientBuilder);
    return new RestApiServiceGenerator(retrofitBuilder, client);
  }
}
