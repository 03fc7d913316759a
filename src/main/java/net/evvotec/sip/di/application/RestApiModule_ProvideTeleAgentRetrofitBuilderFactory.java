/*
 * Supplies an unbuilt Retrofit.Builder that carries the injected call adapter factory and
 * converter factory. Callers such as the service generator finish setting it up and build it.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RestApiModule_ProvideTeleAgentRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  public final RestApiModule module;

  public final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  public final Provider<Converter.Factory> converterFactoryProvider;

  public RestApiModule_ProvideTeleAgentRetrofitBuilderFactory(RestApiModule module,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.module = module;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // Both providers are read before the builder exists, so a failure in either leaves no
    // half-built builder behind.
    CallAdapter.Factory callAdapterFactory = callAdapterFactoryProvider.get();
    Converter.Factory converterFactory = converterFactoryProvider.get();
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.addCallAdapterFactory(callAdapterFactory);
    // This converter is added after the call adapter; Retrofit checks its converters in the order
    // they were added.
    builder.addConverterFactory(converterFactory);
    // The builder goes back unbuilt and without a base URL from this code, so any receiver must
    // set a URL before build().
    return builder;
  }
}
