package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.CallAdapter;

/**
 * Gives the call adapter of the plain Retrofit builder.
 */
@DaggerGenerated
@QualifierMetadata({})
@ScopeMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class RestApiModule_ProvideCallAdapterFactoryFactory implements Factory<CallAdapter.Factory> {
  public final RestApiModule module;

  public RestApiModule_ProvideCallAdapterFactoryFactory(RestApiModule module) {
    this.module = module;
  }

  @Override
  public CallAdapter.Factory get() {
    // The APIs built through the plain generator (login, voicemail, control panel) return RxJava3 types.
    return RxJava3CallAdapterFactory.create();
  }
}
