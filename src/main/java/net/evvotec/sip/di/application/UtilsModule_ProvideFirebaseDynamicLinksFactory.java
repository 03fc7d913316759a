/*
 * Hands FirebaseDynamicLinks to the dependency graph. get() forwards to the static
 * provideFirebaseDynamicLinks, which returns FirebaseDynamicLinks.getInstance() instead of
 * building a new object.
 */
package net.evvotec.sip.di.application;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;


@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvideFirebaseDynamicLinksFactory implements Factory<FirebaseDynamicLinks> {
  private final UtilsModule module;

  public UtilsModule_ProvideFirebaseDynamicLinksFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public FirebaseDynamicLinks get() {
    return provideFirebaseDynamicLinks(module);
  }

  public static UtilsModule_ProvideFirebaseDynamicLinksFactory create(UtilsModule module) {
    return new UtilsModule_ProvideFirebaseDynamicLinksFactory(module);
  }

  /**
   * The instance comes from the default FirebaseApp, so Firebase must be set up before this runs.
   * A null would be rejected by checkNotNullFromProvides with a NullPointerException.
   */
  public static FirebaseDynamicLinks provideFirebaseDynamicLinks(UtilsModule instance) {
    return Preconditions.checkNotNullFromProvides(FirebaseDynamicLinks.getInstance());
  }
}
