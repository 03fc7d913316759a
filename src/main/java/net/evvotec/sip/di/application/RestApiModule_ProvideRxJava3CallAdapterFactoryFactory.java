/*
 * Supplies Retrofit's RxJava 3 call adapter factory, which lets API interface methods return
 * RxJava 3 types. get makes a new factory on each call and passes no scheduler.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.CallAdapter;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RestApiModule_ProvideRxJava3CallAdapterFactoryFactory implements Factory<CallAdapter.Factory> {
    public final RestApiModule module;

    public RestApiModule_ProvideRxJava3CallAdapterFactoryFactory(RestApiModule module) {
        this.module = module;
    }

    @Override
    public CallAdapter.Factory get() {
        return RxJava3CallAdapterFactory.create();
    }
}
