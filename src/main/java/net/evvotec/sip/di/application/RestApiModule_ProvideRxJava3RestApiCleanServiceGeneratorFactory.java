/*
 * Builds a RestApiServiceGenerator whose OkHttpClient comes from a new clean client builder rather
 * than from a shared client binding. get fetches the Retrofit builder and calls the
 * HttpClientModule factory's static builder method with that factory's module. It then builds the
 * client and pairs it with the Retrofit builder.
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

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RestApiModule_ProvideRxJava3RestApiCleanServiceGeneratorFactory implements Factory<RestApiServiceGenerator> {
    public final RestApiModule module;
    public final Provider<Retrofit.Builder> retrofitBuilderProvider;
    /**
     * This is the concrete factory type, not a Provider, because get needs its getHttpClientModule
     * accessor to call the static builder method.
     */
    public final HttpClientModule_ProvideCleanOkHttpClientBuilderFactory okHttpClientProvider;

    @Override
    public RestApiServiceGenerator get() {
        Retrofit.Builder retrofitBuilder = retrofitBuilderProvider.get();
        OkHttpClient.Builder okHttpClientBuilder =
                HttpClientModule_ProvideCleanOkHttpClientBuilderFactory.provideCleanOkHttpClientBuilder(okHttpClientProvider.getHttpClientModule());
        // Calling build on each get creates a new OkHttpClient object, so every generator from
        // this factory holds its own client instance.
        return new RestApiServiceGenerator(retrofitBuilder, okHttpClientBuilder.build());
    }

    public RestApiModule_ProvideRxJava3RestApiCleanServiceGeneratorFactory(RestApiModule module,
            Provider<Retrofit.Builder> retrofitBuilderProvider,
            HttpClientModule_ProvideCleanOkHttpClientBuilderFactory okHttpClientProvider) {
        this.module = module;
        this.retrofitBuilderProvider = retrofitBuilderProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }
}
