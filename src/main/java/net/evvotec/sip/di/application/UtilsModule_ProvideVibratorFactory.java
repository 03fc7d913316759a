/*
 * Obtains the device's default Vibrator from system services, choosing the lookup by Android API
 * level, and throws if the platform returns none. The Context comes from contextProvider on each
 * get() call.
 */
package net.evvotec.sip.di.application;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.os.VibratorManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvideVibratorFactory implements Factory<Vibrator> {
  public final UtilsModule module;

  public final Provider<Context> contextProvider;

  public UtilsModule_ProvideVibratorFactory(UtilsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Vibrator get() {
    Context context = contextProvider.get();
    Vibrator defaultVibrator;
    // API 31+ exposes vibrators through VibratorManager
    if (Build.VERSION.SDK_INT >= 31) {
      // Here the vibrator is the default one of the VibratorManager service, which is fetched by
      // its service name string.
      defaultVibrator = ((VibratorManager) context.getSystemService("vibrator_manager")).getDefaultVibrator();
    } else {
      // Below API 31 the Vibrator system service is requested directly by its class.
      defaultVibrator = context.getSystemService(Vibrator.class);
    }
    // A null from the service lookup is turned into an exception here rather than injected.
    Preconditions.checkNotNullFromProvides(defaultVibrator);
    return defaultVibrator;
  }
}
