/*
 * Looks up the Android PowerManager system service from the injected Context.
 */
package net.evvotec.sip.di.application;

import android.content.Context;
import android.os.PowerManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvidePowerManagerFactory implements Factory<PowerManager> {
  public final UtilsModule module;

  public final Provider<Context> contextProvider;

  public UtilsModule_ProvidePowerManagerFactory(UtilsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PowerManager get() {
    // Context.getSystemService(Class) can return null when the service is unavailable, so the
    // result must be checked before it is handed out.
    PowerManager powerManager = contextProvider.get().getSystemService(PowerManager.class);
    // A null lookup becomes a NullPointerException at injection time instead of a failure later.
    Preconditions.checkNotNullFromProvides(powerManager);
    return powerManager;
  }
}
