/*
 * Assembles a Retrofit.Builder holding one call adapter factory and one converter factory from the
 * graph, and returns it unbuilt.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import retrofit2.Converter;
import retrofit2.CallAdapter;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

/**
 * Like RestApiModule_ProvideRxJava3RetrofitBuilderFactory, with the plain call adapter.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RestApiModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
    public final RestApiModule module;
    public final Provider<CallAdapter.Factory> callAdapterFactoryProvider;
    public final Provider<Converter.Factory> converterFactoryProvider;

    public RestApiModule_ProvideRetrofitBuilderFactory(RestApiModule module,
            Provider<CallAdapter.Factory> callAdapterFactoryProvider,
            Provider<Converter.Factory> converterFactoryProvider) {
        this.module = module;
        this.callAdapterFactoryProvider = callAdapterFactoryProvider;
        this.converterFactoryProvider = converterFactoryProvider;
    }

    @Override
    public Retrofit.Builder get() {
        // A new builder on each call keeps callers from sharing mutable builder state. No base URL
        // or client is set here, and Retrofit.build throws until a base URL is added.
        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit tries factories in the order they were added, so any the caller adds afterwards
        // are tried after these two.
        builder.addCallAdapterFactory(callAdapterFactoryProvider.get());
        builder.addConverterFactory(converterFactoryProvider.get());
        return builder;
    }
}
