/*
 * Dagger factory that hands out a Retrofit.Builder preset with one call adapter factory and one
 * converter factory, both pulled from injected providers on every get() call. The returned builder
 * has no base URL, so the caller must set one before calling build().
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RestApiModule_ProvideRxJava2RetrofitBuilderFactory implements Factory<Retrofit.Builder> {
    public final RestApiModule module;
    public final Provider<CallAdapter.Factory> callAdapterFactoryProvider;
    public final Provider<Converter.Factory> converterFactoryProvider;

    public RestApiModule_ProvideRxJava2RetrofitBuilderFactory(RestApiModule module,
            Provider<CallAdapter.Factory> callAdapterFactoryProvider,
            Provider<Converter.Factory> converterFactoryProvider) {
        this.module = module;
        this.callAdapterFactoryProvider = callAdapterFactoryProvider;
        this.converterFactoryProvider = converterFactoryProvider;
    }

    @Override
    public Retrofit.Builder get() {
        CallAdapter.Factory callAdapterFactory = callAdapterFactoryProvider.get();
        Converter.Factory converterFactory = converterFactoryProvider.get();
        // A new Builder is made on each call, so one caller adding a base URL or client does not
        // affect another.
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addCallAdapterFactory(callAdapterFactory);
        builder.addConverterFactory(converterFactory);
        // False stops Retrofit from checking every service-interface method when create() runs;
        // each method is parsed on its first call instead.
        builder.validateEagerly(false);
        return builder;
    }
}
