/*
 * Produces an unbuilt Retrofit.Builder configured with the bound call adapter and converter
 * factories. The adapter it gets is whatever the graph binds to CallAdapter.Factory for this
 * factory.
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

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RestApiModule_ProvideRxJava3RetrofitBuilderFactory implements Factory<Retrofit.Builder> {
    public final RestApiModule module;
    public final Provider<CallAdapter.Factory> callAdapterFactoryProvider;
    public final Provider<Converter.Factory> converterFactoryProvider;

    public RestApiModule_ProvideRxJava3RetrofitBuilderFactory(RestApiModule module,
            Provider<CallAdapter.Factory> callAdapterFactoryProvider,
            Provider<Converter.Factory> converterFactoryProvider) {
        this.module = module;
        this.callAdapterFactoryProvider = callAdapterFactoryProvider;
        this.converterFactoryProvider = converterFactoryProvider;
    }

    @Override
    public Retrofit.Builder get() {
        // Both factories are fetched before the builder exists, so a failing dependency never
        // leaves a half-configured builder behind.
        CallAdapter.Factory callAdapterFactory = callAdapterFactoryProvider.get();
        Converter.Factory converterFactory = converterFactoryProvider.get();
        // A fresh builder per call. The base URL and client are left to the caller, and
        // Retrofit.build throws until a base URL is set.
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addCallAdapterFactory(callAdapterFactory);
        builder.addConverterFactory(converterFactory);
        return builder;
    }
}
