/*
 * Supplies the Android ActivityManager by looking it up as a system service on the injected
 * Context.
 */
package net.evvotec.sip.di.application;

import android.app.ActivityManager;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvideActivityManagerFactory implements Factory<ActivityManager> {
  public final UtilsModule module;

  public final Provider<Context> contextProvider;

  public UtilsModule_ProvideActivityManagerFactory(UtilsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ActivityManager get() {
    Context context = contextProvider.get();
    // getSystemService(Class) can return null when the service is not available, which is why the
    // next line checks it.
    ActivityManager systemService = context.getSystemService(ActivityManager.class);
    // A null ActivityManager makes Dagger throw here, so consumers never receive null.
    Preconditions.checkNotNullFromProvides(systemService);
    return systemService;
  }
}
