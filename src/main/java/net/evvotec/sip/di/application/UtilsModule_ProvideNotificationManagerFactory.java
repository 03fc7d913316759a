/*
 * Supplies the AndroidX NotificationManagerCompat, built from the injected Context.
 */
package net.evvotec.sip.di.application;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvideNotificationManagerFactory implements Factory<NotificationManagerCompat> {
  public final UtilsModule module;

  public final Provider<Context> contextProvider;

  public UtilsModule_ProvideNotificationManagerFactory(UtilsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManagerCompat get() {
    // A new compat object is produced from the current context on each call. The wrapper factory
    // and the system-settings factory in this package take a Provider of this type.
    return NotificationManagerCompat.from(contextProvider.get());
  }
}
