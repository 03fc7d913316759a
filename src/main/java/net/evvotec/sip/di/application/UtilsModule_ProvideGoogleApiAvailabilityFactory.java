/*
 * Gives the dependency graph the process-wide GoogleApiAvailability object. get() forwards to the
 * static provider, so every request returns whatever GoogleApiAvailability.getInstance() holds.
 */
package net.evvotec.sip.di.application;

import com.google.android.gms.common.GoogleApiAvailability;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;


@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvideGoogleApiAvailabilityFactory implements Factory<GoogleApiAvailability> {
  private final UtilsModule module;

  public UtilsModule_ProvideGoogleApiAvailabilityFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public GoogleApiAvailability get() {
    return provideGoogleApiAvailability(module);
  }

  public static UtilsModule_ProvideGoogleApiAvailabilityFactory create(UtilsModule module) {
    return new UtilsModule_ProvideGoogleApiAvailabilityFactory(module);
  }

  /**
   * Can be called directly, without a factory, by code that already has the module. A null from
   * getInstance() would make checkNotNullFromProvides throw NullPointerException instead of
   * injecting null.
   */
  public static GoogleApiAvailability provideGoogleApiAvailability(UtilsModule instance) {
    return Preconditions.checkNotNullFromProvides(GoogleApiAvailability.getInstance());
  }
}
