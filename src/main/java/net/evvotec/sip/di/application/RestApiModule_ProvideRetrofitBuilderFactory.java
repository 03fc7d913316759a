package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

/**
 * Holds no module or providers, unlike RestApiModule_ProvideRxJava3RetrofitBuilderFactory.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RestApiModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
    @Override
    public Retrofit.Builder get() {
        // Always throws a NullPointerException
        throw null;
    }
}
