/*
 * Dagger factory that pairs a Retrofit builder with an OkHttpClient, both taken from providers, in
 * a new RestApiServiceGenerator on each get().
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
public final class RestApiModule_ProvideRxJava2RestApiServiceGeneratorFactory implements Factory<RestApiServiceGenerator> {
  public final RestApiModule module;

  public final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public final Provider<OkHttpClient> clientProvider;

  public RestApiModule_ProvideRxJava2RestApiServiceGeneratorFactory(RestApiModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public RestApiServiceGenerator get() {
    Retrofit.Builder retrofitBuilder = retrofitBuilderProvider.get();
    // The client comes ready-made, so the generator uses whatever instance the client binding
    // supplies. For example, that is one shared client if the binding is scoped, instead of a
    // client built here as RestApiModule_ProvideRxJava2RestApiCleanServiceGeneratorFactory does.
    OkHttpClient client = clientProvider.get();
    return new RestApiServiceGenerator(retrofitBuilder, client);
  }
}
