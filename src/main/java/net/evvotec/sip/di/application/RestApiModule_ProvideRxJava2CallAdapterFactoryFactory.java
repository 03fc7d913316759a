package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.CallAdapter;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class RestApiModule_ProvideRxJava2CallAdapterFactoryFactory implements Factory<CallAdapter.Factory> {
  public final RestApiModule module;

  public RestApiModule_ProvideRxJava2CallAdapterFactoryFactory(RestApiModule module) {
    this.module = module;
  }

  // Returns a new RxJava2CallAdapterFactory on every call. It lets Retrofit interfaces return
  // RxJava 2 types for this generator's services.
  @Override
  public CallAdapter.Factory get() {
    return RxJava2CallAdapterFactory.create();
  }
}
