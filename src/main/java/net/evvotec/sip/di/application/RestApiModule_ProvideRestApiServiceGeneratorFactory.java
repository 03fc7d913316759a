/*
 * Builds a RestApiServiceGenerator from whatever Retrofit.Builder and OkHttpClient the graph
 * binds, making a new generator on each get call.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import retrofit2.Retrofit;
import okhttp3.OkHttpClient;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.utils.http.RestApiServiceGenerator;

/**
 * Pairs the plain Retrofit builder with the shared OkHttpClient.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RestApiModule_ProvideRestApiServiceGeneratorFactory implements Factory<RestApiServiceGenerator> {
    public final RestApiModule module;
    public final Provider<Retrofit.Builder> retrofitBuilderProvider;
    public final Provider<OkHttpClient> okHttpClientProvider;

    public RestApiModule_ProvideRestApiServiceGeneratorFactory(RestApiModule module,
            Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.retrofitBuilderProvider = retrofitBuilderProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public RestApiServiceGenerator get() {
        // Both providers are read as constructor arguments, builder first, so a failure in either
        // stops creation. A constructor cannot yield null, so no null check is needed.
        return new RestApiServiceGenerator(retrofitBuilderProvider.get(), okHttpClientProvider.get());
    }
}
