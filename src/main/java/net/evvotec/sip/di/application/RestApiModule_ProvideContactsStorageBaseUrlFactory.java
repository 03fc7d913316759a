/*
 * Supplies a fixed base URL String to the Dagger graph; get has no inputs and returns the same
 * literal every time.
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
public final class RestApiModule_ProvideContactsStorageBaseUrlFactory implements Factory<String> {
  public final RestApiModule module;

  public RestApiModule_ProvideContactsStorageBaseUrlFactory(RestApiModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // The literal ends in a path with a trailing slash, so any relative path resolved against it
    // under standard URL rules keeps that path instead of replacing its last segment.
    return "https://gateway.example/contacts-storage/v2.1/";
  }
}
