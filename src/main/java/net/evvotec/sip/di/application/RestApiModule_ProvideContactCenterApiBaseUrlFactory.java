/*
 * Supplies a fixed base URL String to the Dagger graph; get takes no inputs and returns the same
 * literal on every call.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata({})
@ScopeMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class RestApiModule_ProvideContactCenterApiBaseUrlFactory implements Factory<String> {
  public final RestApiModule module;

  public RestApiModule_ProvideContactCenterApiBaseUrlFactory(RestApiModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // Hard-coded, so changing this host means editing the literal and rebuilding.
    return "https://portal.example";
  }
}
