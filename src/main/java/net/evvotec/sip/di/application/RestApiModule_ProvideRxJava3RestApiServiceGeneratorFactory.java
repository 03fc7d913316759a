/*
 * Pairs the injected Retrofit.Builder with the injected OkHttpClient in a new
 * RestApiServiceGenerator on each get call. Unlike the clean variant, the client is taken from the
 * graph as bound, so whatever that binding shares is shared by every generator made here.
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
public final class RestApiModule_ProvideRxJava3RestApiServiceGeneratorFactory implements Factory<RestApiServiceGenerator> {
    public final RestApiModule module;
    public final Provider<Retrofit.Builder> retrofitBuilderProvider;
    public final Provider<OkHttpClient> okHttpClientProvider;

    @Override
    public RestApiServiceGenerator get() {
        // The builder is fetched before the client, so a failing builder binding stops get before
        // any client is requested.
        Retrofit.Builder retrofitBuilder = retrofitBuilderProvider.get();
        OkHttpClient okHttpClient = okHttpClientProvider.get();
        return new RestApiServiceGenerator(retrofitBuilder, okHttpClient);
    }

    public RestApiModule_ProvideRxJava3RestApiServiceGeneratorFactory(RestApiModule module,
            Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.retrofitBuilderProvider = retrofitBuilderProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }
}
