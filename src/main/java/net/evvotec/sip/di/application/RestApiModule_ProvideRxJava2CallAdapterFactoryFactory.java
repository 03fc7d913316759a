package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.CallAdapter;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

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

  // Returns a new call adapter factory on every call. The services of this generator return
  // RxJava 3 types, so it is RxJava 3's.
  @Override
  public CallAdapter.Factory get() {
    return RxJava3CallAdapterFactory.create();
  }
}
